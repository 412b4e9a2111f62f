/*
 * Handles the keyboard action on the idea's name field. Only Done hides the keyboard and asks the
 * idea screen to check and store the name.
 */
package com.norsazo.views.fragments.myideas;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.norsazo.utils.StringUtils;

/**
 * Done on the idea's name: checks and stores the name.
 */
public final class IdeaNameEditorListener implements TextView.OnEditorActionListener {
    private final IdeaDetailFragment fragment;

    public IdeaNameEditorListener(IdeaDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        if (actionId != EditorInfo.IME_ACTION_DONE) {
            // Returning false lets the field handle any non-Done action itself.
            return false;
        }
        StringUtils.hideKeyboard(view);
        fragment.validateIdeaName();
        // True marks the Done action as consumed.
        return true;
    }
}
