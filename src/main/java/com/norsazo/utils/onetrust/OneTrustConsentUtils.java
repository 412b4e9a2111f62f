package com.norsazo.utils.onetrust;

import android.content.Context;

import com.norsazo.persistance.SharedPreferenceManager;
import com.norsazo.utils.NetworkUtils;
import com.onetrust.otpublishers.headless.Public.OTPublishersHeadlessSDK;

/**
 * The user's cookie consent, as the consent SDK holds it.
 */
public final class OneTrustConsentUtils {
    private OneTrustConsentUtils() {
    }

    /** True when the user consented to the cookie group {@code groupId}, e.g. "C0003" (functional). */
    public static boolean isReachable(Context context, String groupId) {
        // Any status other than 1 counts as not consented, so an unknown group gives false.
        return new OTPublishersHeadlessSDK(context).getConsentStatusForGroupId(groupId) == 1;
    }

    /** True once the consent SDK has been started on this device. */
    public static boolean isConsentReady(Context context) {
        // MainActivity writes this flag when the market uses the consent service; until then, and
        // on a fresh install, this reads false.
        return new SharedPreferenceManager(context, "norsazo_preferences", Context.MODE_PRIVATE)
                .getBoolean("onetrustSDKInitialized", false);
    }

    /** True when the user's consent choices have been stored. */
    public static boolean isConsentGiven(Context context) {
        // A missing key reads as false, so a user who has never chosen counts as not consented.
        return new SharedPreferenceManager(context, "norsazo_preferences", Context.MODE_PRIVATE)
                .getBoolean("onetrust_consent", false);
    }

    public static void showMessage(Context context, String message) {
        NetworkUtils.showDialog(context, message, null);
    }
}
