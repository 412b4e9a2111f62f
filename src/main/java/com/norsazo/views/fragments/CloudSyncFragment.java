package com.norsazo.views.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norsazo.framework.base.BaseFragment;

/**
 * The screen that syncs the user's ideas with the cloud.
 */
public class CloudSyncFragment extends BaseFragment {
    public Binding binding;

    /** The views of the sync screen. */
    public static final class Binding {
        public View cloudSync;
        public View progressBar;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view comes from titleView for this key. cloudSync and progressBar stay null unless
        // set from outside.
        return titleView(inflater, container, "screen_title_cloud_sync");
    }
}
