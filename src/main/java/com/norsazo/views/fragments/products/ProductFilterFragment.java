/*
 * Product filter picker screen that builds only a titled view from the key
 * screen_title_product_filters, and carries a filter holder and a view model reference that
 * callers fill in.
 */
package com.norsazo.views.fragments.products;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norsazo.framework.base.BaseFragment;
import com.norsazo.viewmodels.fragmentviewmodel.CompareViewModel;

/**
 * The list of product filters to pick from.
 */
public class ProductFilterFragment extends BaseFragment {
    /**
     * A new FilterView of its own, so selections made here are not shared with any host's
     * filterView unless copied across.
     */
    public final ProductFilterHost.FilterView filterView = new ProductFilterHost.FilterView();
    public CompareViewModel filterState;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return titleView(inflater, container, "screen_title_product_filters");
    }
}
