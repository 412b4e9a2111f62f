/*
 * Builds its whole view through the inherited titleView with the key screen_title_options; the
 * nested Binding only declares a RecyclerView field.
 */
package com.norsazo.views.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.norsazo.framework.base.BaseFragment;

/**
 * A list of options to choose from.
 */
public class OptionsFragment extends BaseFragment {
    public Binding binding;

    /** The views of the list. */
    public static final class Binding {
        public RecyclerView recyclerView;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return titleView(inflater, container, "screen_title_options");
    }
}
