/*
 * Click handler that closes a dialog; with type 0 it also removes that dialog from the
 * DialogManager singleton after dismissing it.
 */
package com.norsazo.views.fragments.paintcalculator;

import android.app.Dialog;
import android.view.View;

import com.norsazo.utils.DialogManager;

public final class DialogClickListener implements View.OnClickListener {

    public final int type;
    public final Dialog dialog;

    public DialogClickListener(Dialog dialog, int type) {
        this.type = type;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        // Any type other than 0 only dismisses and leaves DialogManager untouched.
        switch (type) {
            case 0: {
                this.dialog.dismiss();
                DialogManager.getInstance().removeDialog(this.dialog);
                return;
            }
            default: {
                this.dialog.dismiss();
                return;
            }
        }
    }
}
