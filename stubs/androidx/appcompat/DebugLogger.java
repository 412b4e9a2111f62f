// Stand-in for the in-app messaging SDK's debug logger (internal class), with only the members this
// app's code uses.
package androidx.appcompat;

import android.util.Log;

public final class DebugLogger {

    public static void logd(String message) {
        Log.d("InAppMessaging", message);
    }
}
