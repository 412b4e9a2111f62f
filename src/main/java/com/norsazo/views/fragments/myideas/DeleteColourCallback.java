package com.norsazo.views.fragments.myideas;

import com.norsazo.entity.myidea.MyIdeaColourDetails;
import com.norsazo.framework.base.MessageDialog;

import io.reactivex.functions.Consumer;

/**
 * Once a colour item is deleted from an idea: says so and reloads the idea.
 */
public final class DeleteColourCallback implements Consumer<Integer> {
    private final IdeaDetailFragment fragment;
    private final MessageDialog message;

    /** {@code kind} is the case of this callback; the idea screen, its only user, passes 0. */
    public DeleteColourCallback(IdeaDetailFragment fragment, MyIdeaColourDetails colour, MessageDialog message, int kind) {
        this.fragment = fragment;
        this.message = message;
    }

    @Override
    public void accept(Integer deleted) {
        // The deleted count is not read, so the message shows and the idea reloads even when it is
        // 0.
        message.show();
        fragment.loadIdeaDetails();
    }
}
