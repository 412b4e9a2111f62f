package com.norsazo.views.fragments.colours;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norsazo.entity.colors.Color;
import com.norsazo.framework.base.BaseFragment;

/**
 * A colour's details, opened for an idea.
 */
public class ColourDetailFragment2 extends BaseFragment {
    public Color colour;
    public int ideaId;
    public String ideaName;
    public String ideaSpace;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return titleView(inflater, container, "screen_title_colour_detail");
    }
}
