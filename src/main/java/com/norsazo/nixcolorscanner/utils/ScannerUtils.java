package com.norsazo.nixcolorscanner.utils;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;

/**
 * The colour sensor's permissions.
 */
public final class ScannerUtils {
    /** Set to 1 when the sensor start screen is opened from the colour picker tools. */
    public static int showWallPopup;

    private ScannerUtils() {
    }

    /** The permissions a sensor search needs: from API 31 Bluetooth's own, before it location too. */
    public static String[] getRequiredPermissions() {
        // API 31 is Android 12. There, Bluetooth scanning and connecting are runtime permissions.
        // Before it, BLUETOOTH and BLUETOOTH_ADMIN are install-time, and a Bluetooth LE scan needs
        // fine location.
        if (Build.VERSION.SDK_INT >= 31) {
            return new String[]{Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT};
        }
        return new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.BLUETOOTH,
                Manifest.permission.BLUETOOTH_ADMIN};
    }

    public static boolean hasPermissions(Activity activity) {
        for (String permission : getRequiredPermissions()) {
            // One missing permission is enough to return false.
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
