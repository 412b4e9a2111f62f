/*
 * Store search screen shown as a titled view from screen_title_store_search. It keeps the host
 * context from onAttach, a SearchController with the typed query, and a binding for the input,
 * results and empty layouts that callers assign.
 */
package com.norsazo.views.fragments.stores;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.norsazo.framework.base.BaseFragment;

/**
 * The store search.
 */
public class StoreSearchFragment extends BaseFragment {
    public Binding binding;
    /**
     * Null until onAttach runs, so it cannot be used before the fragment is attached.
     */
    public Context hostContext;
    public final SearchController searchController = new SearchController();

    /** The views of the store search. */
    public static final class Binding {
        public EditText searchInput;
        public View resultsLayout;
        public View emptyLayout;
    }

    /** The store search typed so far. */
    public static final class SearchController {
        public String query;

        public void reset() {
            // Resets to null, the same state as a newly made controller.
            query = null;
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        hostContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return titleView(inflater, container, "screen_title_store_search");
    }

    public void showResults(boolean show) {
    }
}
