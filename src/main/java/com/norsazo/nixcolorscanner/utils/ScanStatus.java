package com.norsazo.nixcolorscanner.utils;

/**
 * Where the colour sensor's scan screen is: 1 connect the device as it opens, 2 scan as it opens,
 * 3 a scan has completed, 4 the device has disconnected.
 */
public final class ScanStatus {
    /**
     * It starts at 0, which is none of the states above. Being static, it keeps its value across
     * screens until set again.
     */
    public static int current;

    private ScanStatus() {
    }
}
