package app.text.span;

import app.shared.common.util.analytics.tracking.HamburgerTracker;

/**
 * Logs a user action as category, action and label.
 */
public final class AnalyticsLogger {
    private AnalyticsLogger() {
    }

    public static void logEvent(String category, String action, String label) {
        // Category becomes the event name; action and label become value0 and value1.
        HamburgerTracker.logEvent(category, action, label);
    }
}
