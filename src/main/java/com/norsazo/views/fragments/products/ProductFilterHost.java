/*
 * Holds the product filter screen's state: the offered filters and subcollections set through
 * setters, a nested FilterView that tracks the available filters and the picked filter parameters,
 * and one disposable container that is cleared when the fragment is destroyed. The view itself is
 * only a titled view from the key screen_title_product_filter.
 */
package com.norsazo.views.fragments.products;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norsazo.framework.base.BaseFragment;
import com.norsazo.viewmodels.fragmentviewmodel.CompareViewModel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.disposables.CompositeDisposable;

/**
 * The product filter screen.
 */
public class ProductFilterHost extends BaseFragment {
    public CompareViewModel viewModel;
    public final FilterView filterView = new FilterView();
    public final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Alias of disposables, not a second container: adding to either one registers with the same
     * set, and onDestroy clears both together.
     */
    public final CompositeDisposable compositeDisposable = disposables;
    public List<?> filters;
    public List<?> subCollections;

    /** The filters on offer and the ones picked. */
    public static final class FilterView {
        public List<?> filters;
        private Map<String, Object> selectedFilterParams = new HashMap<>();

        public void initialize(List<?> filters) {
            this.filters = filters;
        }

        public void setAllSelectedFilters(Map<String, Object> selectedFilters) {
            // Copies the map, so later changes to the caller's map do not reach the stored
            // selection; a null argument makes the HashMap constructor throw NullPointerException.
            selectedFilterParams = new HashMap<>(selectedFilters);
        }

        public Map<String, Object> getSelectedFilterParams() {
            // Returns the live map rather than a copy, so a caller's edits change the stored
            // selection.
            return selectedFilterParams;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return titleView(inflater, container, "screen_title_product_filter");
    }

    @Override
    public void onDestroy() {
        // clear disposes every subscription added so far but leaves the container usable, unlike
        // dispose.
        disposables.clear();
        super.onDestroy();
    }

    public void setFilters(List<?> filters) {
        this.filters = filters;
    }

    public void setSubCollections(List<?> subCollections) {
        this.subCollections = subCollections;
    }

    public void showFilterOptions(String type, List<?> options) {
    }
}
