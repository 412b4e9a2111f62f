package com.norsazo.views.fragments.login;

/**
 * The reset screen's part in a password reset request.
 */
public class ForgotPasswordCallback {
    public final ForgotPasswordFragment fragment;
    public final String email;

    /**
     * Keeps the screen and the email address the reset is requested for.
     */
    public ForgotPasswordCallback(ForgotPasswordFragment fragment, String email) {
        this.fragment = fragment;
        this.email = email;
    }
}
