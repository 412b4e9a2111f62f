package com.norsazo.utils;

import android.content.Context;

import com.norsazo.persistance.SharedPreferenceManager;

/**
 * The app's configuration preferences, for code that has no context at hand.
 */
public final class PreferenceHolder {
    public static SharedPreferenceManager appPreferences;

    private PreferenceHolder() {
    }

    public static synchronized void init(Context context) {
        // The application context keeps the static field from holding an activity; appPreferences
        // stays null until init runs.
        appPreferences = new SharedPreferenceManager(context.getApplicationContext(), "norsazo_configurations",
                Context.MODE_PRIVATE);
    }
}
