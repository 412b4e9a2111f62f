/*
 * Answers two network questions through the system ConnectivityManager, and reads the market's
 * feature switches from the "norsazo_configurations" preferences. isConnected only asks whether
 * the active network is connected. isInternetReachable also needs the system to have validated
 * internet access on it, so a network behind a sign-in page can pass the first check but fail the
 * second.
 */
package com.norsazo.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;

import com.norsazo.persistance.SharedPreferenceManager;

/**
 * Tells the state of the network and the features this market has switched on.
 */
public class ConnectionChecker {
    public final SharedPreferenceManager preferences;
    private final Context context;

    public ConnectionChecker(Context context) {
        this.context = context;
        this.preferences = new SharedPreferenceManager(context, "norsazo_configurations", Context.MODE_PRIVATE);
    }

    public boolean isConnected() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getSystemService may return null, so a missing manager counts as offline instead of
        // throwing.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** True when the active network has been validated as reaching the internet. */
    public boolean isInternetReachable() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no manager or no capabilities for the active network, the answer is false.
        NetworkCapabilities capabilities = manager == null ? null : manager.getNetworkCapabilities(manager.getActiveNetwork());
        return capabilities != null && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
    }

    public boolean isSurveyEnabled() {
        // Each flag defaults to false, so a feature stays off in a market that never stored its
        // key.
        return preferences.getBoolean("surveyEnabled", false);
    }

    public boolean isOneTrustEnabled() {
        return preferences.getBoolean("oneTrustEnabled", false);
    }

    public boolean isNewsletterEnabled() {
        return preferences.getBoolean("newsletterEnabled", false);
    }

    public boolean isHelpCenterEnabled() {
        return preferences.getBoolean("helpCenterEnabled", false);
    }
}
