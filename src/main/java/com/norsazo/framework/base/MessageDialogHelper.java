/*
 * Shows an untitled, non-cancelable dialog with a header, a body and an OK button from a message
 * layout, and tracks it in DialogManager while it is shown. The OK button and the close area are
 * kept in public fields so callers can attach handlers. dismissDialog closes and unregisters the
 * dialog from the last showMessageDialog call.
 */
package com.norsazo.framework.base;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.norsazo.utils.DeviceUtils;
import com.norsazo.utils.DialogManager;
import com.cethar.dcs.duluxcolour.R;

public final class MessageDialogHelper {

    public Button okButton;
    public View closeLayout;
    public Dialog dialog;

    /**
     * Needs a prior showMessageDialog call to set dialog; acting only while it is showing keeps a
     * repeat call from unregistering twice.
     */
    public final void dismissDialog() {

        if (dialog.isShowing()) {
            dialog.dismiss();
            DialogManager.getInstance().removeDialog(dialog);
        }
    }

    public final void showMessageDialog(Context context, String header, String message) {

        if (context == null) {
            return;
        }

        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.layout_custom_message);

        closeLayout = dialog.findViewById(R.id.close_LL);
        TextView txtHeader = dialog.findViewById(R.id.header);
        TextView txtBody = dialog.findViewById(R.id.body);
        okButton = dialog.findViewById(R.id.ok_close);

        txtHeader.setText(header);
        txtBody.setText(message);

        // The DeviceUtils message-dialog setup runs after the text is set and before show.
        DeviceUtils.configureMessageDialog(context, dialog);

        dialog.show();
        DialogManager.getInstance().addDialog(dialog);
    }
}
