package com.norsazo.ar.ar_utils;

/**
 * Switches of the augmented reality tools.
 */
public final class ARGlobals {
    /** True when the app is built with the AR tools. */
    public static boolean USE_ARCORE = true;

    /**
     * Holds only static switches, so it has no instances.
     */
    private ARGlobals() {
    }
}
