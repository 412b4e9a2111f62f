/*
 * Builds its view only with the base class's titleView from the key "screen_title_trend_colours",
 * and keeps no state and sets no listeners of its own.
 */
package com.norsazo.views.fragments.colours;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norsazo.framework.base.BaseFragment;

/**
 * The colours of a trend collection.
 */
public class TrendsColoursFragment extends BaseFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return titleView(inflater, container, "screen_title_trend_colours");
    }
}
