// Stand-in for the consent management SDK: it keeps each consent group's choice on this device.
// Nothing is consented until a choice is made (in the app's preference centre or by a test).
package com.onetrust.otpublishers.headless.Public;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONArray;

public class OTPublishersHeadlessSDK {
    private final SharedPreferences store;

    public OTPublishersHeadlessSDK(Context context) {
        store = context.getApplicationContext().getSharedPreferences("consent_stand_in", Context.MODE_PRIVATE);
    }

    /** 1 when the group is consented, 0 when refused, -1 when no choice was made. */
    public int getConsentStatusForGroupId(String groupId) {
        return store.getInt("group_" + groupId, -1);
    }

    /**
     * Saved at once here; OneTrust holds such updates until saveConsent is called.
     */
    public void updatePurposeConsent(String groupId, boolean consented) {
        store.edit().putInt("group_" + groupId, consented ? 1 : 0).apply();
    }

    public void updatePurposeLegitInterest(String groupId, boolean granted) {
        store.edit().putInt("legit_" + groupId, granted ? 1 : 0).apply();
    }

    public void updateVendorConsent(String vendorListMode, String vendorId, boolean consented) {
        store.edit().putInt("vendor_" + vendorListMode + "_" + vendorId, consented ? 1 : 0).apply();
    }

    public void updateAllSDKConsentStatus(JSONArray sdkIds, boolean consented) {
        SharedPreferences.Editor editor = store.edit();
        for (int i = 0; i < sdkIds.length(); i++) {
            editor.putInt("sdk_" + sdkIds.optString(i), consented ? 1 : 0);
        }
        editor.apply();
    }

    /** Records how the user last confirmed their choices, e.g. "Banner - Reject All". */
    public void saveConsent(String interactionType) {
        store.edit().putString("last_interaction", interactionType).apply();
    }
}
