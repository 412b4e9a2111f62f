package com.norsazo.views.fragments.login;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norsazo.framework.base.BaseFragment;

/**
 * The account deletion screen.
 */
public class DeleteAccountFragment extends BaseFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Shows the account deletion screen as the base fragment's titled view for its localized
        // title key.
        return titleView(inflater, container, "screen_title_delete_account");
    }
}
