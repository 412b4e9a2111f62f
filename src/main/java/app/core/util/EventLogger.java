package app.core.util;

import android.util.Log;

/** Records which product a screen picked, for the app's analytics log. */
public final class EventLogger {
    private EventLogger() {
    }

    public static void logProductName(String name) {
        // This writes to the debug log; a null name prints as "null".
        Log.d("EventLogger", "product: " + name);
    }
}
