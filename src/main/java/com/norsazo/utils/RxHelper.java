package com.norsazo.utils;

/**
 * Helpers for the app's Rx calls.
 */
public final class RxHelper {
    /** Told when a call starts. */
    public interface Callback {
    }

    /**
     * Only a holder for the callback type; never instantiated.
     */
    private RxHelper() {
    }
}
