package com.norsazo.views.fragments.login;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norsazo.framework.base.BaseFragment;

/**
 * The sign-in step that follows a completed sign-up form.
 */
public class SignInFragment extends BaseFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Shows the post-sign-up sign-in step as the base fragment's titled view for its localized
        // title key.
        return titleView(inflater, container, "screen_title_sign_in");
    }
}
