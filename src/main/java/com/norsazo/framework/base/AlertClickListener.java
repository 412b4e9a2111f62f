package com.norsazo.framework.base;

import android.view.View;

/**
 * Closes an alert when one of its buttons is tapped; {@code kind} names the button.
 */
public class AlertClickListener implements View.OnClickListener {
    public final AlertDialogHelper alert;
    public final int kind;

    public AlertClickListener(AlertDialogHelper alert, int kind) {
        this.alert = alert;
        this.kind = kind;
    }

    /**
     * Any tap closes the alert through dismissDialog; the tapped view is not consulted.
     */
    @Override
    public void onClick(View view) {
        alert.dismissDialog();
    }
}
