package com.norsazo.utils;

/** The app's view animations. */
public final class AnimationUtils {
    /** Told when an animation has finished. */
    public interface Callback {
        void onFinished();
    }

    /**
     * Only a holder for the callback type; never instantiated.
     */
    private AnimationUtils() {
    }
}
