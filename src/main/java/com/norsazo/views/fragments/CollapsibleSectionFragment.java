package com.norsazo.views.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norsazo.framework.base.BaseFragment;

/**
 * A section whose content shows once its placeholder is tapped.
 */
public class CollapsibleSectionFragment extends BaseFragment {
    public Binding binding;

    /** The views of the section. */
    public static final class Binding {
        public View placeholderView;
        public View contentView;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // titleView builds the view from this key. placeholderView and contentView are left null
        // here, so callers must check them before use.
        return titleView(inflater, container, "screen_title_section");
    }
}
