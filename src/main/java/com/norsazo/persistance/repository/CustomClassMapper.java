/*
 * Binds a repository and an idea name at construction and turns each six-value callback into a
 * call to MyIdeaNameRepository.buildCustomClass, casting the six values to lists in the order they
 * arrive.
 */
package com.norsazo.persistance.repository;

import com.norsazo.entity.myidea.MyIdeaCustomClass;
import com.norsazo.entity.myidea.MyIdeaName;

import java.util.List;

public final class CustomClassMapper implements io.reactivex.functions.d_2 {
    public final MyIdeaName ideaName;
    public final MyIdeaNameRepository repository;

    public CustomClassMapper(MyIdeaNameRepository repository, MyIdeaName ideaName) {
        this.repository = repository;
        this.ideaName = ideaName;
    }

    @Override
    public final MyIdeaCustomClass a(Object visualizations, Object visualizationColours, Object photos, Object colours, Object products, Object notes) {
        // Each value must be a List or null, or the cast throws ClassCastException.
        return MyIdeaNameRepository.buildCustomClass(this.repository, this.ideaName, (List) visualizations, (List) visualizationColours, (List) photos, (List) colours, (List) products, (List) notes);
    }
}
