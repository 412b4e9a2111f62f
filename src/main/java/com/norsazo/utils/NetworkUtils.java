package com.norsazo.utils;

import android.app.AlertDialog;
import android.content.Context;

/**
 * Network state checks and the messages shown when the network is missing.
 */
public final class NetworkUtils {
    private NetworkUtils() {
    }

    public static boolean isNetworkAvailable(Context context) {
        return new ConnectionChecker(context).isConnected();
    }

    /** Shows {@code message} in a dialog with an OK button; {@code callback} runs when it closes. */
    public static void showDialog(Context context, String message, Runnable callback) {
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .create();
        if (callback != null) {
            dialog.setOnDismissListener(d -> callback.run());
        }
        dialog.show();
        DialogManager.getInstance().addDialog(dialog);
    }
}
