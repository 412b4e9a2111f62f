package com.norsazo.views.fragments.myideas;

import android.app.Dialog;
import android.view.View;

import com.norsazo.utils.DialogManager;

/**
 * Closes a dialog of the idea screen.
 */
public final class DialogDismissListener implements View.OnClickListener {
    private final Dialog dialog;

    /** {@code kind} is the first commit's case of this listener; the idea screen only uses 0. */
    public DialogDismissListener(Dialog dialog, int kind) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        DialogManager.getInstance().removeDialog(dialog);
    }
}
