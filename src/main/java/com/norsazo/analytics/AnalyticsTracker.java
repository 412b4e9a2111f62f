/*
 * Gathers the app's event and screen-view logging in one singleton created on first use, which
 * writes each call to the debug log under the Analytics tag. sendEvent and trackEvent lead to
 * logEvent, and logScreen and logScreenView lead to trackScreen, so every path ends in Log.d.
 */
package com.norsazo.analytics;

import android.os.Bundle;
import android.util.Log;

/**
 * The app's analytics: named events with their parameters, and screen views.
 */
public final class AnalyticsTracker {
    private static final String TAG = "Analytics";
    private static AnalyticsTracker instance;

    public static synchronized AnalyticsTracker getInstance() {
        if (instance == null) {
            instance = new AnalyticsTracker();
        }
        return instance;
    }

    public void logEvent(Bundle params, String name) {
        // A null params logs the name alone; otherwise a space and the Bundle's toString follow
        // the name.
        Log.d(TAG, name + (params == null ? "" : " " + params));
    }

    public void sendEvent(Bundle params, String name) {
        logEvent(params, name);
    }

    public void trackEvent(Bundle params, String name) {
        logEvent(params, name);
    }

    public void trackScreen(Class<?> screenClass, String screenName) {
        Log.d(TAG, "screen " + screenName + " (" + screenClass.getSimpleName() + ")");
    }

    public void logScreen(Class<?> screenClass, String screenName) {
        trackScreen(screenClass, screenName);
    }

    public void logScreenView(Class<?> screenClass, String screenName) {
        trackScreen(screenClass, screenName);
    }
}
