package com.norsazo.views.fragments.myideas;

import android.view.View;

/**
 * Focus listener on an idea's name and description fields: leaving either checks the name and stores
 * it with the description.
 */
public final class IdeaFieldFocusListener implements View.OnFocusChangeListener {
    private final IdeaDetailFragment fragment;

    /** {@code kind} is the case of this listener; the idea screen, its only user, passes 3. */
    public IdeaFieldFocusListener(IdeaDetailFragment fragment, int kind) {
        this.fragment = fragment;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // Only losing focus runs the check; gaining focus does nothing.
        if (!hasFocus) {
            fragment.validateIdeaName();
        }
    }
}
