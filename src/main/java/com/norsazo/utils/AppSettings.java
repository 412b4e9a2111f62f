/*
 * Reads the brand's links from the "norsazo_configurations" preferences, the same store that
 * ConnectionChecker reads its feature flags from.
 */
package com.norsazo.utils;

import android.content.Context;

import com.norsazo.persistance.SharedPreferenceManager;

/**
 * The brand's configuration: links and addresses the app shows.
 */
public class AppSettings {
    /**
     * Held as Object, so each getter casts it back to SharedPreferenceManager.
     */
    public final Object preferences;

    public AppSettings(Context context) {
        this.preferences = new SharedPreferenceManager(context, "norsazo_configurations", Context.MODE_PRIVATE);
    }

    public String getPrivacyPolicyUrl() {
        // Null is passed as the default for a key the market never stored.
        return ((SharedPreferenceManager) preferences).getString("privacyPolicyUrl", null);
    }

    public String getContactEmail() {
        return ((SharedPreferenceManager) preferences).getString("brandEmail", null);
    }
}
