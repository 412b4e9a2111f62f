package com.norsazo.persistance;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * A named preference store of the app.
 */
public class SharedPreferenceManager {
    public final SharedPreferences sharedPreferences;

    public SharedPreferenceManager(Context context, String name, int mode) {
        this.sharedPreferences = context.getSharedPreferences(name, mode);
    }

    public String getString(String key, String defaultValue) {
        return sharedPreferences.getString(key, defaultValue);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return sharedPreferences.getBoolean(key, defaultValue);
    }
}
