/*
 * Fragment shown in the camera's bottom sheet; its view is just the title that
 * BaseFragment.titleView builds for the screen_title_colour_sheet key.
 */
package com.norsazo.ar.views.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norsazo.framework.base.BaseFragment;

/**
 * The colour list shown inside the camera's bottom sheet.
 */
public class BottomSheetChildFragment extends BaseFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return titleView(inflater, container, "screen_title_colour_sheet");
    }
}
