/*
 * Store list screen shown as a titled view from screen_title_store_list; it holds the stores and a
 * StoreHandler with the query the list is filtered by.
 */
package com.norsazo.views.fragments.stores;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norsazo.framework.base.BaseFragment;

import java.util.List;

/**
 * The list of stores.
 */
public class StoreListFragment extends BaseFragment {
    public List<?> storeList;
    public final StoreHandler storeHandler = new StoreHandler();

    /** The store search the list is filtered by. */
    public static final class StoreHandler {
        public String query;

        /**
         * After reset the query is null, the same as before anything was typed.
         */
        public void reset() {
            query = null;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return titleView(inflater, container, "screen_title_store_list");
    }

    public void refreshStores() {
    }

    public void updateStoreList() {
    }
}
