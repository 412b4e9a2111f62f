package com.adyen.checkout.bacs;

import android.view.View;

import com.norsazo.views.fragments.myideas.IdeaDetailFragment;

/**
 * The app's focus listener on an idea's description (under a payment SDK's name): leaving the field
 * stores the description with the name, after the name check.
 */
public final class g implements View.OnFocusChangeListener {
    private final IdeaDetailFragment fragment;

    /** {@code kind} is the first commit's case of this listener; the idea screen only uses 3. */
    public g(IdeaDetailFragment fragment, int kind) {
        this.fragment = fragment;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (!hasFocus) {
            fragment.validateIdeaName();
        }
    }
}
