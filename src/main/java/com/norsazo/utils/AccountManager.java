package com.norsazo.utils;

import android.app.Activity;
import android.content.Context;

import com.norsazo.views.activities.MainActivity;

import standin.SignInService;

/**
 * The user's account, as the sign-in service holds it.
 */
public final class AccountManager {
    /** Told when the user has subscribed. */
    public interface SubscriptionListener {
        void onSubscribed();
    }

    private final SignInService signInService;
    private final Context context;

    private AccountManager(Context context) {
        this.context = context;
        signInService = new SignInService(context);
    }

    /**
     * Not cached: each call builds a new manager with its own SignInService.
     */
    public static AccountManager getInstance(Context context) {
        return new AccountManager(context);
    }

    public SignInService.User getUser() {
        return signInService.getCurrentUser();
    }

    public boolean isLoggedIn() {
        return getUser() != null;
    }

    /** True where the market lets users sign in. */
    public boolean isLoginEnabled() {
        // False until a true "loginEnabled" flag is stored.
        return new ConnectionChecker(context).preferences.getBoolean("loginEnabled", false);
    }

    /** True when online; otherwise tells the user {@code message}, if any, and returns false. */
    public boolean checkConnection(Context context, String message) {
        if (NetworkUtils.isNetworkAvailable(context)) {
            return true;
        }
        // With a null message no dialog is shown, but the result is still false.
        if (message != null) {
            NetworkUtils.showDialog(context, message, null);
        }
        return false;
    }

    /** Asks the user to sign in; signing in goes on from {@code entryPoint}. */
    public void showLoginPrompt(Context context, String message, String noNetworkMessage, String description,
                                String entryPoint, Object afterSignIn) {
        // context must be an Activity, and a MainActivity for sign-in to open. Otherwise the cast
        // throws when the dialog's action runs.
        NetworkUtils.showDialog(context, message, () -> verifyLogin((Activity) context, entryPoint));
    }

    /** True when the user is signed in; otherwise opens sign-in from {@code entryPoint}. */
    public boolean verifyLogin(Activity activity, String entryPoint) {
        if (isLoggedIn()) {
            return true;
        }
        ((MainActivity) activity).openSignIn(entryPoint, null);
        return false;
    }
}
