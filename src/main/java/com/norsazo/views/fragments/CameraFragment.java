package com.norsazo.views.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.norsazo.framework.base.BaseFragment;

/**
 * The camera that picks a colour from what it sees.
 */
public class CameraFragment extends BaseFragment {
    public Binding binding;

    /** The views of the camera screen. */
    public static final class Binding {
        public ImageView cameraEyeIcon;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is whatever titleView builds for this string key. Nothing here fills binding.
        return titleView(inflater, container, "screen_title_camera");
    }
}
