/*
 * Singleton created on first use that forwards events to AnalyticsTracker. trackEvent sends a bare
 * name, and track adds a prefix, so track("search") logs feature_search with no parameters.
 */
package com.norsazo.analytics;

import android.os.Bundle;

/**
 * Logs events, and the features and actions a user takes by name.
 */
public final class EventTracker {
    private static EventTracker instance;

    public static synchronized EventTracker getInstance() {
        if (instance == null) {
            instance = new EventTracker();
        }
        return instance;
    }

    public void logEvent(Bundle params, String name) {
        AnalyticsTracker.getInstance().logEvent(params, name);
    }

    public void trackEvent(String name) {
        logEvent(null, name);
    }

    public void track(String feature) {
        logEvent(null, "feature_" + feature);
    }
}
