/*
 * Map screen for stores, shown as a titled view from screen_title_store_map; the public stores
 * list is set by callers and not read by onCreateView.
 */
package com.norsazo.views.fragments.stores;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norsazo.framework.base.BaseFragment;

import java.util.List;

/**
 * The stores on a map.
 */
public class StoreMapFragment extends BaseFragment {
    public List<?> stores;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return titleView(inflater, container, "screen_title_store_map");
    }

    public void showStores() {
    }
}
