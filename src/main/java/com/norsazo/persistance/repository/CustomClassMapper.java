package com.norsazo.persistance.repository;

import com.norsazo.entity.myidea.MyIdeaCustomClass;
import com.norsazo.entity.myidea.MyIdeaName;

import java.util.List;

public final class CustomClassMapper implements io.reactivex.functions.d_2 {
    public final MyIdeaName ideaName;
    public final MyIdeaNameRepository repository;

    public CustomClassMapper(MyIdeaNameRepository myIdeaNameRepository, MyIdeaName myIdeaName) {
        this.repository = myIdeaNameRepository;
        this.ideaName = myIdeaName;
    }

    /**
     * Combines six lists with the idea name. Their order must match the parameter order that
     * buildCustomClass expects.
     */
    @Override
    public final MyIdeaCustomClass a(Object obj, Object obj2, Object obj3, Object obj4, Object obj5, Object obj6) {
        // Each Object is cast to List unchecked, so a wrong element type fails only where it is
        // used.
        return MyIdeaNameRepository.buildCustomClass(this.repository, this.ideaName, (List) obj, (List) obj2, (List) obj3, (List) obj4, (List) obj5, (List) obj6);
    }
}
