/*
 * Store finder screen built as a titled view from mainmenu_searchTitle_Stores. It keeps the typed
 * search in a nested StoreSearch that reset clears, plus a binding for the search-this-area button
 * that callers assign.
 */
package com.norsazo.views.fragments.stores;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norsazo.framework.base.BaseFragment;

/**
 * The store finder.
 */
public class StoreFinderFragment extends BaseFragment {
    public Binding binding;
    public final StoreSearch storeSearch = new StoreSearch();

    /** The views of the store finder. */
    public static final class Binding {
        public View searchThisAreaButton;
    }

    /** The store search typed so far. */
    public static final class StoreSearch {
        public String query;

        /**
         * Clears to null rather than an empty string, so readers must handle a null query.
         */
        public void reset() {
            query = null;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return titleView(inflater, container, "mainmenu_searchTitle_Stores");
    }

    public void showAllStores() {
    }
}
