package com.norsazo.utils.onetrust;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.cethar.dcs.duluxcolour.R;

/**
 * The consent popup that stands in for a screen the user has not consented to: a title, a
 * description, a link to the cookie settings and a close button.
 */
public final class ConsentPopup {
    public final int kind;
    public Dialog dialog;
    public View closeButton;
    public TextView linkView;

    public ConsentPopup(int kind) {
        this.kind = kind;
    }

    /** Shows the popup over the activity. */
    public void show(Activity activity, String title, String description) {
        // A new dialog on every call. linkView and closeButton point at this dialog's views, so
        // callers attach their listeners after show returns.
        dialog = new Dialog(activity);
        dialog.setContentView(R.layout.layout_consent_popup);
        ((TextView) dialog.findViewById(R.id.consent_title)).setText(title);
        ((TextView) dialog.findViewById(R.id.consent_description)).setText(description);
        linkView = dialog.findViewById(R.id.consent_link);
        closeButton = dialog.findViewById(R.id.consent_close);
        dialog.show();
    }

    /** Closes the popup. */
    public void dismiss() {
        // Safe to call before show: with no dialog there is nothing to close.
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
