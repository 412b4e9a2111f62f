/*
 * A lazily created singleton that turns the Adjust SDK on or off from a stored "deepLinkEnabled"
 * flag combined with OneTrust consent.
 */
package com.norsazo.framework.deeplink;

import android.content.Context;

import com.adjust.sdk.Adjust;
import com.norsazo.persistance.SharedPreferenceManager;
import com.norsazo.utils.onetrust.OneTrustConsentUtils;
import com.facebook.n;

public final class DeepLinkManager {

    public SharedPreferenceManager preferences = new SharedPreferenceManager(n.a(), "norsazo_configurations", Context.MODE_PRIVATE);
    public static DeepLinkManager instance;

    /**
     * Synchronized so that concurrent first calls create only one instance.
     */
    public synchronized static DeepLinkManager getInstance() {
        if (instance == null) {
            instance = new DeepLinkManager();
        }
        return instance;
    }

    /**
     * Adjust is enabled (if it is off) and switched out of offline mode only when the stored flag
     * is true and consent is given; otherwise it is disabled. A missing flag counts as false.
     */
    public final void applyAdjustState() {

        if (preferences.sharedPreferences.getBoolean("deepLinkEnabled", false)
                && preferences.sharedPreferences.getBoolean("deepLinkEnabled", false)
                && OneTrustConsentUtils.isConsentGiven(n.a())) {

            if (!Adjust.isEnabled()) {

                Adjust.setEnabled(true);
            }
            Adjust.setOfflineMode(false);

        } else {
            Adjust.setEnabled(false);
        }
    }
}
