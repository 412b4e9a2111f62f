/*
 * Sign-up screen whose view is a localized title from the base fragment. Form keeps the typed
 * name, email and password and decides whether each is valid. Binding keeps the three input fields
 * and their error views.
 */
package com.norsazo.views.fragments.login;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.norsazo.framework.base.BaseFragment;
import com.norsazo.utils.EmailValidator;
import com.norsazo.utils.ValidationUtil;

/**
 * The sign-up form.
 */
public class SignUpFragment extends BaseFragment {
    public Binding binding;
    /**
     * Final and created with the fragment, so the typed values live as long as the fragment, not
     * just as long as its view.
     */
    public final Form form = new Form();

    /** The views of the sign-up form. */
    public static final class Binding {
        public EditText nameField;
        public EditText emailField;
        public EditText passwordField;
        public View nameError;
        public View emailError;
        public View passwordError;
    }

    /** What the user has typed into the form. */
    public static final class Form {
        public String name;
        public String email;
        public String password;

        /**
         * A name passes only if it is non-null and not all whitespace. For example, "  " trims to
         * empty and fails, while " Ann " passes.
         */
        public boolean isValidName() {
            return name != null && !name.trim().isEmpty();
        }

        /**
         * The email and password rules live in the shared validators; the raw typed values are
         * passed to them untrimmed.
         */
        public boolean isValidEmail() {
            return EmailValidator.isValid(email);
        }

        public boolean isValidPassword() {
            return ValidationUtil.isValidPassword(password);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return titleView(inflater, container, "screen_title_sign_up");
    }
}
