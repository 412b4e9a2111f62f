// Stand-in for the consent SDK's logger (internal class), with only the members this app's code
// uses.
package a.a.a.a.a.c;

import android.util.Log;

public class p {

    public static void e(Throwable error, String message, int level, String tag) {
        Log.println(level, tag, message + ": " + error);
    }
}
