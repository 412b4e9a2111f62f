package com.norsazo.views.fragments.colours;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norsazo.framework.base.BaseFragment;

/**
 * The colour collections; {@code sourceScreen} names the screen it was opened from.
 */
public class ColourCollectionsFragment extends BaseFragment {
    /**
     * A plain field, not an argument, so it is lost when the system recreates the fragment.
     */
    public int sourceScreen;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return titleView(inflater, container, "screen_title_colour_collections");
    }
}
