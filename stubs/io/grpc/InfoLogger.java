// Stand-in for the in-app messaging SDK's info logger (internal class), with only the members this
// app's code uses.
package io.grpc;

import android.util.Log;

public final class InfoLogger {

    public static void logi(String message) {
        Log.i("InAppMessaging", message);
    }
}
