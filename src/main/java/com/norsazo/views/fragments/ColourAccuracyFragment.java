/*
 * Builds its whole view through the inherited titleView with the string key
 * mainmenu_connectWithUs_colourAccuracy, and keeps no state or other behaviour.
 */
package com.norsazo.views.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norsazo.framework.base.BaseFragment;

/**
 * The note on how accurately colours show on screen.
 */
public class ColourAccuracyFragment extends BaseFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return titleView(inflater, container, "mainmenu_connectWithUs_colourAccuracy");
    }
}
