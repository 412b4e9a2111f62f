package com.norsazo.utils;

/**
 * Actions a screen runs later, once what they wait for is done.
 */
public final class ActionHelper {
    /** Runs when the awaited step is done. */
    public interface ActionCallback {
        void onCallback();
    }

    /** The action a screen keeps until the user can carry it on. */
    public interface ActionHandler {
        void handle();
    }

    /**
     * Holds only the two callback types, so it is never instantiated.
     */
    private ActionHelper() {
    }
}
