package com.norsazo.views.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.norsazo.framework.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of items, or an empty view when there are none.
 */
public class ItemsFragment extends BaseFragment {
    public Binding binding;
    /**
     * Starts empty, and nothing in this class fills it.
     */
    public final List<Object> items = new ArrayList<>();

    /** The views of the list. */
    public static final class Binding {
        public RecyclerView recyclerView;
        public View progressView;
        public View emptyView;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view comes from titleView with this key. The binding views stay null unless assigned
        // elsewhere.
        return titleView(inflater, container, "screen_title_items");
    }
}
