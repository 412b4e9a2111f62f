/*
 * Builds, shows and closes a title-less dialog with a message and two buttons. show inflates the
 * layout, sets the message, gives only the positive button a localized label, and makes both
 * buttons dismiss the dialog. It then shows the dialog and registers it with DialogManager;
 * dismiss unregisters it.
 */
package com.norsazo.framework.base;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.cethar.dcs.duluxcolour.R;
import com.norsazo.utils.DeviceUtils;
import com.norsazo.utils.DialogManager;
import com.norsazo.utils.LocalizedStrings;

/**
 * A message with an OK button and a second button, both hidden until the caller wires them.
 */
public class MessageDialog {
    /**
     * Only the two-argument constructor sets these; the no-argument show() passes them on.
     */
    private Context context;
    private String message;
    public Dialog dialog;
    /**
     * Filled anew on each show call, and public so callers can relabel the buttons or replace
     * their listeners afterwards.
     */
    public Button positiveButton;
    public Button negativeButton;

    public MessageDialog() {
    }

    public MessageDialog(Context context, String message) {
        this.context = context;
        this.message = message;
    }

    public void show() {
        show(context, message);
    }

    public void show(Context context, String message) {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.layout_message_dialog);
        ((TextView) dialog.findViewById(R.id.message_text)).setText(message);
        positiveButton = dialog.findViewById(R.id.btn_positive_alert);
        negativeButton = dialog.findViewById(R.id.btn_negative_alert);
        positiveButton.setText(LocalizedStrings.get(context, "workspace_ok"));
        // Both default listeners call dismiss(), so a tap also removes the dialog from
        // DialogManager.
        positiveButton.setOnClickListener(v -> dismiss());
        negativeButton.setOnClickListener(v -> dismiss());
        DeviceUtils.configureAlertDialog(context, dialog);
        dialog.show();
        DialogManager.getInstance().addDialog(dialog);
    }

    public void dismiss() {
        // The null check makes a dismiss before any show do nothing. The isShowing check makes
        // repeated calls harmless, and DialogManager removal happens only on this path.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            DialogManager.getInstance().removeDialog(dialog);
        }
    }
}
