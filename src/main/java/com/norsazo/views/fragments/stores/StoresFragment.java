/*
 * Stores screen fragment that keeps the host context when attached and builds its view from the
 * base class's titled layout using the stores title key; its click handler and search reset do
 * nothing.
 */
package com.norsazo.views.fragments.stores;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.norsazo.framework.base.BaseFragment;

import java.util.List;

/**
 * The stores screen: a search over the list of stores.
 */
public class StoresFragment extends BaseFragment {
    public Binding binding;
    public Context hostContext;
    public List<?> stores;

    /** The views of the stores screen. */
    public static final class Binding {
        public EditText searchInput;
        public View listContainer;
        public View storesView;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Set in onAttach after the superclass call, so the context is available before
        // onCreateView runs later in the fragment lifecycle.
        hostContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return titleView(inflater, container, "screen_title_stores");
    }

    public void onClick(View view) {
    }

    public void resetSearch() {
    }
}
