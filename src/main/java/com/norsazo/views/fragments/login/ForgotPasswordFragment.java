/*
 * Shows the password reset screen as the base fragment's titled view for its localized key.
 * Binding holds the email field, progress view and error view, and the public viewmodel field
 * holds the login view model for the code that sends the reset request.
 */
package com.norsazo.views.fragments.login;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.norsazo.framework.base.BaseFragment;
import com.norsazo.viewmodels.fragmentviewmodel.LoginViewModel;

/**
 * The password reset request screen.
 */
public class ForgotPasswordFragment extends BaseFragment {
    /**
     * Public so that code outside the fragment can reach the form's views.
     */
    public Binding binding;
    public LoginViewModel viewmodel;

    /** The views of the reset form. */
    public static final class Binding {
        public EditText emailEditText;
        public View progressBar;
        public View emailError;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return titleView(inflater, container, "screen_title_forgot_password");
    }

    public void setSubmitEnabled(boolean enabled) {
    }
}
