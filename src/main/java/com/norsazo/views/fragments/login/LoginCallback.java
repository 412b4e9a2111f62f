package com.norsazo.views.fragments.login;

/**
 * The sign-in screen's part in a sign-in.
 */
public class LoginCallback {
    public final LoginFragment fragment;

    /**
     * Keeps only the sign-in screen; it carries no credentials.
     */
    public LoginCallback(LoginFragment fragment) {
        this.fragment = fragment;
    }
}
