package _COROUTINE;

import android.content.Context;

/**
 * The app's lookup of a localised text by its key: the key is the name of a string resource.
 */
public final class a_2 {
    private a_2() {
    }

    /** Returns the text stored under {@code key}, or an empty string when there is none. */
    public static String A(Context context, String key) {
        if (context == null || key == null) {
            return "";
        }
        int id = context.getResources().getIdentifier(key, "string", context.getPackageName());
        return id == 0 ? "" : context.getString(id);
    }
}
