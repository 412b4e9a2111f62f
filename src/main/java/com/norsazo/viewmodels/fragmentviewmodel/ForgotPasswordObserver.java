package com.norsazo.viewmodels.fragmentviewmodel;

import com.norsazo.views.fragments.login.ForgotPasswordCallback;

/**
 * Hands the result of a password reset request to the reset screen.
 */
public class ForgotPasswordObserver {
    public final ForgotPasswordCallback callback;

    public ForgotPasswordObserver(ForgotPasswordCallback callback) {
        // Only holds the callback; the repository's requestPasswordReset is given this observer.
        this.callback = callback;
    }
}
