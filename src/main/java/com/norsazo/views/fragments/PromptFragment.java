package com.norsazo.views.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norsazo.framework.base.BaseFragment;

/**
 * A prompt with a way back to the home screen.
 */
public class PromptFragment extends BaseFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view comes from titleView with this key. Nothing else is set up here.
        return titleView(inflater, container, "screen_title_prompt");
    }
}
