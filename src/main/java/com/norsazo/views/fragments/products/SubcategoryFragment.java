/*
 * Subcategory screen of a product category, shown as a titled view from
 * screen_title_subcategories; it keeps no state of its own.
 */
package com.norsazo.views.fragments.products;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norsazo.framework.base.BaseFragment;

import java.util.List;

/**
 * A product category's subcategories.
 */
public class SubcategoryFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return titleView(inflater, container, "screen_title_subcategories");
    }

    public void openList(String type, List<?> items) {
    }
}
