package com.norsazo.utils;

import android.app.AlertDialog;
import android.content.Context;

import com.norsazo.framework.base.BaseOverlay;

/**
 * Network state checks and the message dialog shown when the network is missing.
 */
public final class NetworkUtils {
    /** The message dialog last shown. */
    public static AlertDialog alertDialog;
    /** The retry prompt last shown. */
    public static BaseOverlay retryDialog;

    /** Runs when the user confirms a message dialog. */
    public interface Callback {
        void onConfirm();
    }

    /** What a message dialog does once it is dismissed. */
    public interface DismissCallback {
    }

    /** Runs again what failed, when the user asks to retry. */
    public interface RetryCallback {
        void onRetry();
    }

    private NetworkUtils() {
    }

    public static boolean isNetworkAvailable(Context context) {
        // Only checks for a connected network, not that it reaches the internet.
        return new ConnectionChecker(context).isConnected();
    }

    /** Shows {@code message} with an OK button; {@code callback}, if any, runs when it is pressed. */
    public static void showDialog(Context context, String message, Callback callback) {
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton(LocalizedStrings.get(context, "workspace_ok"), (d, which) -> {
                    if (callback != null) {
                        callback.onConfirm();
                    }
                })
                .create();
        // The dialog leaves DialogManager's list whenever it is dismissed, by OK or otherwise.
        dialog.setOnDismissListener(d -> DialogManager.getInstance().removeDialog(dialog));
        dialog.show();
        // Registered only after show; alertDialog keeps the last dialog even after it is
        // dismissed.
        DialogManager.getInstance().addDialog(dialog);
        alertDialog = dialog;
    }
}
