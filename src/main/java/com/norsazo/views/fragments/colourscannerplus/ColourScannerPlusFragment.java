/*
 * Shows the colour scanner plus screen as the titled view that the base fragment's titleView
 * builds from a localized string key, with no other content.
 */
package com.norsazo.views.fragments.colourscannerplus;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norsazo.framework.base.BaseFragment;

/**
 * The colour scanner plus tool.
 */
public class ColourScannerPlusFragment extends BaseFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return titleView(inflater, container, "colour_scanner_plus_title");
    }
}
