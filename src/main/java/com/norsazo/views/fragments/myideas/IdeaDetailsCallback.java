package com.norsazo.views.fragments.myideas;

import com.norsazo.entity.myidea.MyIdeaCustomClass;

import io.reactivex.functions.Consumer;

/**
 * Shows the loaded items of the idea.
 */
public final class IdeaDetailsCallback implements Consumer<MyIdeaCustomClass> {
    private final IdeaDetailFragment fragment;

    /** {@code kind} is the case of this callback; the idea screen, its only user, passes 0. */
    public IdeaDetailsCallback(IdeaDetailFragment fragment, int kind) {
        this.fragment = fragment;
    }

    @Override
    public void accept(MyIdeaCustomClass details) {
        // The list is cleared and then refilled, so it holds exactly the loaded items.
        // getIdeaItems() must not be null, because addAll throws on null.
        fragment.itemList.clear();
        fragment.itemList.addAll(details.getIdeaItems());
        fragment.adapter.setItems(fragment.itemList);
    }
}
