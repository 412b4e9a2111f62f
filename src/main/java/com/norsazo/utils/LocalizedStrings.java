package com.norsazo.utils;

import android.content.Context;

/**
 * The app's lookup of a localised text by its key: the key is the name of a string resource.
 */
public final class LocalizedStrings {
    private LocalizedStrings() {
    }

    /** Returns the text stored under {@code key}, or an empty string when there is none. */
    public static String get(Context context, String key) {
        if (context == null || key == null) {
            return "";
        }
        // A missing resource gives id 0, and so an empty string rather than an exception.
        int id = context.getResources().getIdentifier(key, "string", context.getPackageName());
        return id == 0 ? "" : context.getString(id);
    }
}
