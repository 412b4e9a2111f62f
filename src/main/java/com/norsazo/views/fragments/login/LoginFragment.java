/*
 * Shows the sign-in screen as a dialog fragment whose view is a single text title inflated from a
 * layout and set to the localized sign-in label. The form binding, the login view model and the
 * last email and password error messages are public fields. localize looks up any string key
 * against the current context.
 */
package com.norsazo.views.fragments.login;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.cethar.dcs.duluxcolour.R;
import com.norsazo.utils.LocalizedStrings;
import com.norsazo.viewmodels.fragmentviewmodel.LoginViewModel;

/**
 * The sign-in screen.
 */
public class LoginFragment extends DialogFragment {
    public Binding binding;
    public LoginViewModel viewModel;
    public String emailErrorMessage;
    public String passwordErrorMessage;

    /** The views of the sign-in form. */
    public static final class Binding {
        public EditText emailInput;
        public EditText passwordInput;
        public View progressBar;
        public TextView emailError;
        public TextView passwordError;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root of the inflated layout must be a TextView, or this cast fails.
        TextView title = (TextView) inflater.inflate(R.layout.fragment_title, container, false);
        title.setText(localize("account_signinbutton"));
        return title;
    }

    public String localize(String key) {
        return LocalizedStrings.get(getContext(), key);
    }

    /**
     * Same lookup as localize, under a second name.
     */
    public String localizedString(String key) {
        return localize(key);
    }

    public void setLoginEnabled(boolean enabled) {
    }
}
