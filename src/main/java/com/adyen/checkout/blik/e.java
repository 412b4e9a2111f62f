package com.adyen.checkout.blik;

import android.view.View;

import com.norsazo.views.fragments.myideas.IdeaDetailFragment;

/**
 * The app's focus listener on an idea's name (under a payment SDK's name): leaving the field checks
 * and stores the name.
 */
public final class e implements View.OnFocusChangeListener {
    private final IdeaDetailFragment fragment;

    /** {@code kind} is the first commit's case of this listener; the idea screen only uses 3. */
    public e(IdeaDetailFragment fragment, int kind) {
        this.fragment = fragment;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (!hasFocus) {
            fragment.validateIdeaName();
        }
    }
}
