package com.norsazo.views.fragments.myideas;

import android.view.View;

/**
 * The app's focus listener on an idea's name (under a payment SDK's name): leaving the field checks
 * and stores the name.
 */
public final class IdeaNameFocusListener implements View.OnFocusChangeListener {
    private final IdeaDetailFragment fragment;

    /** {@code kind} is the case of this listener; the idea screen, its only user, passes 3. */
    public IdeaNameFocusListener(IdeaDetailFragment fragment, int kind) {
        this.fragment = fragment;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (!hasFocus) {
            fragment.validateIdeaName();
        }
    }
}
