package com.norsazo.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.view.Window;

/**
 * The device's screen size and how dialogs fit on it.
 */
public final class DeviceUtils {
    private DeviceUtils() {
    }

    public static boolean isTablet(Context context) {
        // Smallest width does not change with rotation, so a device stays a tablet or a phone in
        // both orientations.
        return context.getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }

    /** Sizes an alert dialog to most of the screen width, on a clear window. */
    public static void configureAlertDialog(Context context, Dialog dialog) {
        Window window = dialog.getWindow();
        // A dialog with no window is left unchanged.
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            int width = context.getResources().getDisplayMetrics().widthPixels;
            // Tablets get 60% of the screen width, phones 90%, e.g. a 1080 px wide phone gives 972
            // px.
            window.setLayout((int) (width * (isTablet(context) ? 0.6 : 0.9)), ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    public static void configureMessageDialog(Context context, Dialog dialog) {
        configureAlertDialog(context, dialog);
    }
}
