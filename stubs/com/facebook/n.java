// Stand-in for the social SDK's settings holder (internal class), with only the members this app's
// code uses.
package com.facebook;

import android.app.ActivityThread;
import android.content.Context;

public final class n {

    // The application context.
    public static Context a() {
        return ActivityThread.currentApplication();
    }
}
