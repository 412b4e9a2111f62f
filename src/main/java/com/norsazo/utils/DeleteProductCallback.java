package com.norsazo.utils;

import com.norsazo.framework.base.MessageDialog;
import com.norsazo.views.fragments.myideas.IdeaDetailFragment;

import io.reactivex.functions.Consumer;

/**
 * Once a product item is deleted from an idea: says so and reloads the idea.
 */
public final class DeleteProductCallback implements Consumer<Integer> {
    private final IdeaDetailFragment fragment;
    private final MessageDialog message;

    /** {@code kind} is the case of this callback; the idea screen, its only user, passes 1. */
    public DeleteProductCallback(int kind, IdeaDetailFragment fragment, MessageDialog message) {
        this.fragment = fragment;
        this.message = message;
    }

    @Override
    public void accept(Integer deleted) {
        // The message shows before the reload starts; the deleted count is not read.
        message.show();
        fragment.loadIdeaDetails();
    }
}
