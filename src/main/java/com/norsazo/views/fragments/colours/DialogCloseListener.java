package com.norsazo.views.fragments.colours;

import android.app.Dialog;
import android.view.View;

import com.norsazo.utils.DialogManager;

/**
 * Closes a dialog and drops it from the open dialogs.
 */
public final class DialogCloseListener implements View.OnClickListener {
    private final Dialog dialog;

    /** {@code kind} is the first commit's case of this listener; the idea screen only uses 1. */
    public DialogCloseListener(Dialog dialog, int kind) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        DialogManager.getInstance().removeDialog(dialog);
    }
}
