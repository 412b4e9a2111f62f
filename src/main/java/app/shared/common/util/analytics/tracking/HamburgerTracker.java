/*
 * Every public method funnels into log. Log stores each value as a string under the keys value0,
 * value1 and so on, then sends that bundle with an event name to the AnalyticsTracker singleton.
 * Some wrappers pass the caller's event name through, while others fix it as interaction,
 * screen_view, page_view, space_item or error.
 */
package app.shared.common.util.analytics.tracking;

import android.os.Bundle;

import com.norsazo.analytics.AnalyticsTracker;

/**
 * Logs the app's navigation, API and error events; each call names the event and its values.
 */
public final class HamburgerTracker {
    private HamburgerTracker() {
    }

    private static void log(String name, Object... values) {
        Bundle params = new Bundle();
        // Keys follow argument order. For example, trackApiError(404, "load", "x") logs "load"
        // with value0 = "404" and value1 = "x", and a null value becomes the text "null".
        for (int i = 0; i < values.length; i++) {
            params.putString("value" + i, String.valueOf(values[i]));
        }
        AnalyticsTracker.getInstance().logEvent(params, name);
    }

    public static void logEvent(String event, String name, String label) {
        log(event, name, label);
    }

    public static void logEvent(String event, String value) {
        log(event, value);
    }

    public static void logInteraction(String event, String name, String label) {
        log("interaction", event, name, label);
    }

    public static void trackScreen(String name, String label) {
        log("screen_view", name, label);
    }

    public static void trackPageView(String page, String name, String label) {
        log("page_view", page, name, label);
    }

    public static void trackEvent(String event, String... values) {
        // The cast passes the array as the varargs itself, rather than as one wrapped value.
        log(event, (Object[]) values);
    }

    public static void trackItem(String spaceId, String itemId) {
        log("space_item", spaceId, itemId);
    }

    public static void trackSpaceUpdate(String event, String spaceId, String name) {
        log(event, spaceId, name);
    }

    public static void trackApiSuccess(String event) {
        log(event);
    }

    public static void trackApiError(int statusCode, String event, String message) {
        log(event, statusCode, message);
    }

    public static void logError(String message) {
        log("error", message);
    }
}
