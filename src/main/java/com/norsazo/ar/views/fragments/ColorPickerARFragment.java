/*
 * Colour picker screen for an idea, whose view is the title built for
 * screen_title_colour_picker_ar. getInstance creates the fragment with its idea, packing the id
 * and name into the fragment's arguments, which Android keeps when it recreates the fragment.
 */
package com.norsazo.ar.views.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norsazo.framework.base.BaseFragment;

import java.util.List;

/**
 * The colour picker that reads colours from the camera, for an idea.
 */
public class ColorPickerARFragment extends BaseFragment {
    public List<?> colours;

    public static ColorPickerARFragment getInstance(int ideaId, String ideaName) {
        ColorPickerARFragment fragment = new ColorPickerARFragment();
        Bundle args = new Bundle();
        // Read back under these same keys, idea_id as an int and idea_name as a string.
        args.putInt("idea_id", ideaId);
        args.putString("idea_name", ideaName);
        fragment.setArguments(args);
        return fragment;
    }

    public static void onViewClicked(ColorPickerARFragment fragment, View view) {
    }

    public static void onButtonClick(ColorPickerARFragment fragment, View view) {
    }

    /**
     * onColorsLoaded and handleColours both overwrite colours with the latest list.
     */
    public static void onColorsLoaded(ColorPickerARFragment fragment, List<?> colours) {
        fragment.colours = colours;
    }

    public static void handleColours(ColorPickerARFragment fragment, List<?> colours) {
        fragment.colours = colours;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return titleView(inflater, container, "screen_title_colour_picker_ar");
    }
}
