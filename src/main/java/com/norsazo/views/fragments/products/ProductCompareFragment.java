/*
 * Holds the state of the product comparison: the products, two general-purpose lists and a compare
 * adapter. It builds its view as a titled screen from the base fragment. The compare list is
 * derived from products, and popStack leaves the screen by popping the parent fragment manager's
 * back stack.
 */
package com.norsazo.views.fragments.products;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norsazo.adapters.ItemsAdapter;
import com.norsazo.entity.brands.Products;
import com.norsazo.framework.base.BaseFragment;
import com.norsazo.viewmodels.fragmentviewmodel.CompareViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The side-by-side comparison of the chosen products.
 */
public class ProductCompareFragment extends BaseFragment {
    public Binding binding;
    public CompareViewModel viewModel;
    public ItemsAdapter compareAdapter;
    public final List<Products> products = new ArrayList<>();
    public final List<Object> history = new ArrayList<>();
    public final List<Object> navigationItems = new ArrayList<>();

    /** The views of the comparison. */
    public static final class Binding {
        public View addProductView;
        public View productDetailsView;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return titleView(inflater, container, "screen_title_product_compare");
    }

    public List<Object> buildCompareList() {
        // Returns a fresh list on each call, so a caller can change it without touching products.
        return new ArrayList<>(products);
    }

    public void navigateTo(Object item) {
    }

    public void openItem(Object item) {
    }

    public void popStack() {
        getParentFragmentManager().popBackStack();
    }
}
