package com.norsazo.views.fragments.myideas;

import com.norsazo.entity.myidea.MyIdeaName;

import io.reactivex.functions.Consumer;

/**
 * Once the idea's new name and description are stored: the screen takes them.
 */
public final class RenameCallback implements Consumer<Integer> {
    private final IdeaDetailFragment fragment;
    private final MyIdeaName idea;

    /** {@code kind} is the case of this callback; the idea screen, its only user, passes 0. */
    public RenameCallback(IdeaDetailFragment fragment, MyIdeaName idea, int kind) {
        // kind is not stored.
        this.fragment = fragment;
        this.idea = idea;
    }

    @Override
    public void accept(Integer changed) {
        // Nothing was stored when the space answered without the idea.
        if (changed > 0) {
            // The fragment's copies and the fields change together, so they always agree.
            fragment.ideaName = idea.getIdeaName();
            fragment.ideaDesc = idea.getIdeaDesc();
            fragment.binding.nameEditText.setText(idea.getIdeaName());
            fragment.binding.descEditText.setText(idea.getIdeaDesc());
        }
    }
}
