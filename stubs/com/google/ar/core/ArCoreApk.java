// Stand-in for the AR services SDK's install check, with only the members this app's code uses.
package com.google.ar.core;

import android.content.Context;

public class ArCoreApk {
    private static final ArCoreApk INSTANCE = new ArCoreApk();

    public static ArCoreApk getInstance() {
        return INSTANCE;
    }

    // This host has no AR-capable device.
    public Availability checkAvailability(Context context) {
        // This is a fixed answer, whereas ARCore queries the device.
        return Availability.UNSUPPORTED_DEVICE_NOT_CAPABLE;
    }

    public enum Availability {
        SUPPORTED_INSTALLED,
        UNSUPPORTED_DEVICE_NOT_CAPABLE
    }
}
