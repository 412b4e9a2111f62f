package com.norsazo.utils;

import android.app.Activity;
import android.content.Context;

import com.norsazo.model.spacemodel.AssetResponse;
import com.norsazo.model.spacemodel.SpaceResponse;
import com.norsazo.persistance.SharedPreferenceManager;

/**
 * The idea space feature: whether it is on, and the server it talks to.
 */
public final class FragmentUtils {
    /** Told the outcome of a call that changes the items of a space. */
    public interface SpaceCallback {
        void onSuccess(SpaceResponse spaceResponse);

        void onError(Throwable throwable);
    }

    /** Told the outcome of a call that changes a space itself. */
    public interface SpaceUpdateCallback {
        void onSuccess(SpaceResponse spaceResponse);

        void onError(Throwable throwable);
    }

    /** Told the outcome of a call for the assets of a space. */
    public interface Callback {
        void onSuccess(AssetResponse assetResponse);

        void onError(Throwable throwable);
    }

    private final Context context;
    /** The space server's client; null while spaces are off. */
    public final SpaceApiHelper spaceApiHelper;

    private FragmentUtils(Context context) {
        // Keeps the application context, so the instance holds no activity.
        this.context = context.getApplicationContext();
        // The flag is read only here; turning spaces on later takes a new instance.
        spaceApiHelper = isSpaceEnabled() ? new SpaceApiHelper(this.context) : null;
    }

    public static FragmentUtils getInstance(Context context) {
        // Not a singleton: each call builds a new instance and reads the flag again.
        return new FragmentUtils(context);
    }

    public boolean isSpaceEnabled() {
        return new SharedPreferenceManager(context, "norsazo_configurations", Context.MODE_PRIVATE)
                .getBoolean("spaceEnabled", false);
    }

    /** True when online; otherwise, if {@code showMessage}, tells the user. */
    public boolean isOnline(Activity activity, boolean showMessage) {
        if (NetworkUtils.isNetworkAvailable(activity)) {
            return true;
        }
        if (showMessage) {
            // No callback is passed, so OK only closes the message; false is returned either way.
            NetworkUtils.showDialog(activity, LocalizedStrings.get(activity, "golden_questionnaire_error_msg2"), null);
        }
        return false;
    }
}
