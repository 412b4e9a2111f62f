/*
 * Wraps one named SharedPreferences file, opened with the given mode, behind typed getters and
 * setters. A getter returns the given default when the key is absent. Each setter opens its own
 * editor and applies it, so the value can be read back at once while the disk write happens in the
 * background.
 */
package com.norsazo.persistance;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Set;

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

    public Set<String> getStringSet(String key, Set<String> defaultValue) {
        return sharedPreferences.getStringSet(key, defaultValue);
    }

    public void setString(String key, String value) {
        // apply does not block or report failure, and two setters in a row make two separate
        // edits.
        sharedPreferences.edit().putString(key, value).apply();
    }

    public void setInt(String key, int value) {
        sharedPreferences.edit().putInt(key, value).apply();
    }

    public void setBoolean(String key, boolean value) {
        sharedPreferences.edit().putBoolean(key, value).apply();
    }
}
