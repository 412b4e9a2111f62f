/*
 * Builds and shows untitled, non-cancelable dialogs from one alert layout in three forms: a
 * message with a close icon, a message with the close icon removed and a pushed-down text, and a
 * single-button confirmation whose clicks go to a ConfirmListener. Each show method creates a new
 * Dialog, stores it and its buttons in the public fields, shows it, and then registers it with
 * DialogManager. dismissDialog reverses that registration, so it expects a show method to have set
 * the dialog field first.
 */
package com.norsazo.framework.base;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.listeners.ClickRouter;
import app.ui.listeners.ClickHandler;
import com.norsazo.utils.ConfirmListener;
import com.norsazo.utils.DeviceUtils;
import com.norsazo.utils.DialogManager;
import com.norsazo.utils.LocalizedStrings;
import com.cethar.dcs.duluxcolour.R;

public final class AlertDialogHelper implements DialogController {
    /**
     * Holds only the most recently created dialog; a new show call replaces the reference without
     * dismissing the earlier dialog.
     */
    public Dialog dialog;
    public Button noButton;
    public Button yesButton;
    public ImageView closeButton;

    public interface DialogCallback {

    }

    /**
     * Dismisses and unregisters only while the dialog is showing, so a repeat call, or a call
     * after the dialog closed another way, leaves DialogManager unchanged.
     */
    @Override
    public final void dismissDialog() {

        if (dialog.isShowing()) {
            dialog.dismiss();
            DialogManager.getInstance().removeDialog(dialog);
        }
    }

    /**
     * Show alert dialog
     */
    public final void showAlertDialog(Context context, String errorMsg) {

        // A null context returns before any field is touched, so the previous dialog and button
        // references stay as they were.
        if (context == null) {
            return;
        }

        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.layout_custom_alert_dialog);
        closeButton = dialog.findViewById(R.id.close);
        TextView txtDia = dialog.findViewById(R.id.txt_dia);
        yesButton = dialog.findViewById(R.id.btn_yes);
        noButton = dialog.findViewById(R.id.btn_no);
        DeviceUtils.configureAlertDialog(context, dialog);

        txtDia.setText(errorMsg);
        // Only the close icon gets a listener here; the yes and no buttons are exposed through the
        // public fields for callers to wire.
        closeButton.setOnClickListener(new ClickHandler(this,2));
        dialog.show();
        // Registration follows show, and dismissDialog removes the same Dialog instance.
        DialogManager.getInstance().addDialog(dialog);
    }

    /**
     * Show alert dialog without the close button
     */
    public final void showFragmentAlert(FragmentActivity activity, String errorMsg) {

        if (activity == null) {
            return;
        }

        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.layout_custom_alert_dialog);
        ((ImageView) dialog.findViewById(R.id.close)).setVisibility(View.GONE);
        TextView txtDia = dialog.findViewById(R.id.txt_dia);

        // The cast requires the message view's parent in this layout to be a LinearLayout,
        // otherwise it throws ClassCastException; the margin values are raw pixels.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) txtDia.getLayoutParams();
        txtDia.setMaxLines(3);
        params.setMargins(0, 50, 0, 0);
        txtDia.setLayoutParams(params);
        DeviceUtils.configureAlertDialog(activity, dialog);

        // The buttons are looked up but receive no listeners here, so whoever calls this method
        // must attach them.
        yesButton = dialog.findViewById(R.id.btn_yes);
        noButton = dialog.findViewById(R.id.btn_no);

        txtDia.setText(errorMsg);
        dialog.show();
        DialogManager.getInstance().addDialog(dialog);
    }

    public final void showConfirmDialog(Context context, boolean showCloseButton, String text, ConfirmListener confirmListener) {

        if (context == null) {
            return;
        }

        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.layout_custom_alert_dialog);
        closeButton = dialog.findViewById(R.id.close);
        TextView txtDia = dialog.findViewById(R.id.txt_dia);
        yesButton = dialog.findViewById(R.id.btn_yes);
        noButton = dialog.findViewById(R.id.btn_no);

        yesButton.setText(LocalizedStrings.get(context, "workspace_ok"));
        // The flag maps true to VISIBLE and false to GONE, so a hidden close icon takes no space.
        int closeButtonVisibility = View.GONE;
        if (showCloseButton) {
            closeButtonVisibility = View.VISIBLE;
        }
        closeButton.setVisibility(closeButtonVisibility);
        // With the no button gone, the ALIGN_PARENT_END rule is removed from the yes button and
        // the parameters are set back so the change takes effect; the cast expects a
        // RelativeLayout parent.
        noButton.setVisibility(View.GONE);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) yesButton.getLayoutParams();
        layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_END);
        yesButton.setLayoutParams(layoutParams);

        DeviceUtils.configureAlertDialog(context, dialog);

        txtDia.setText(text);
        // The close and yes buttons both route to the confirm listener.
        closeButton.setOnClickListener(new ClickRouter(9,this,confirmListener));
        yesButton.setOnClickListener(new ClickRouter(9,this,confirmListener));
        dialog.show();
        DialogManager.getInstance().addDialog(dialog);
    }
}
