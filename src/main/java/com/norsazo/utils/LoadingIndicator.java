package com.norsazo.utils;

import android.app.Dialog;

/**
 * The app's blocking progress dialog, while one is shown.
 */
public final class LoadingIndicator {
    public static Dialog dialog;

    private LoadingIndicator() {
    }

    public static void hide() {
        if (dialog != null) {
            dialog.dismiss();
            // Cleared after dismissing, so a second hide does nothing.
            dialog = null;
        }
    }
}
