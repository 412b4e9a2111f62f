package com.norsazo.viewmodels.fragmentviewmodel;

import com.norsazo.views.fragments.login.LoginCallback;

/**
 * Hands the result of a sign-in to the sign-in screen.
 */
public class LoginResultObserver {
    public final LoginViewModel viewModel;
    public final LoginCallback callback;

    public LoginResultObserver(LoginViewModel viewModel, LoginCallback callback) {
        this.viewModel = viewModel;
        // Only holds the view model and callback that the repository's login call is given with
        // it.
        this.callback = callback;
    }
}
