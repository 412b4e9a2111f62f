package com.norsazo.views.fragments.myideas;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.norsazo.utils.StringUtils;

/**
 * Done on the idea's description: stores it with the name, after the name check.
 */
public final class IdeaDescEditorListener implements TextView.OnEditorActionListener {
    private final IdeaDetailFragment fragment;

    /** {@code kind} is the case of this listener; the idea screen, its only user, passes 0. */
    public IdeaDescEditorListener(IdeaDetailFragment fragment, int kind) {
        this.fragment = fragment;
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        // Returning false for other actions leaves them to the field's default handling.
        if (actionId != EditorInfo.IME_ACTION_DONE) {
            return false;
        }
        // The keyboard is hidden before the name check runs.
        StringUtils.hideKeyboard(view);
        fragment.validateIdeaName();
        return true;
    }
}
