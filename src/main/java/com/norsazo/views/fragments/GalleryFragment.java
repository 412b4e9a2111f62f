/*
 * Builds its whole view through the inherited titleView with the string key screen_title_gallery;
 * it keeps no state and adds no behaviour.
 */
package com.norsazo.views.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norsazo.framework.base.BaseFragment;

/**
 * The gallery of the user's saved pictures.
 */
public class GalleryFragment extends BaseFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return titleView(inflater, container, "screen_title_gallery");
    }
}
