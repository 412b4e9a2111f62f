package com.norsazo.entity.myidea;

import com.norsazo.model.IdeaItem;

import java.util.List;

/**
 * An idea with all its items, in the order the idea screen lists them.
 */
public class MyIdeaCustomClass {
    private final MyIdeaName myIdeaName;
    private final List<IdeaItem> ideaItems;

    public MyIdeaCustomClass(MyIdeaName myIdeaName, List<IdeaItem> ideaItems) {
        this.myIdeaName = myIdeaName;
        // The list is kept as given, not copied, so later changes the caller makes to it show here
        // too.
        this.ideaItems = ideaItems;
    }

    public MyIdeaName getMyIdeaName() {
        return myIdeaName;
    }

    public List<IdeaItem> getIdeaItems() {
        return ideaItems;
    }
}
