/*
 * Creates one shared instance on first use and forwards each event, with its parameters, to the
 * AnalyticsTracker singleton.
 */
package com.norsazo.analytics;

import android.os.Bundle;

/**
 * Logs the paint calculator's events.
 */
public final class AnalyticsHelper {
    private static AnalyticsHelper instance;

    /**
     * synchronized so that two first calls on different threads can't each create an instance.
     */
    public static synchronized AnalyticsHelper getInstance() {
        if (instance == null) {
            instance = new AnalyticsHelper();
        }
        return instance;
    }

    public void logEvent(Bundle params, String name) {
        AnalyticsTracker.getInstance().logEvent(params, name);
    }
}
