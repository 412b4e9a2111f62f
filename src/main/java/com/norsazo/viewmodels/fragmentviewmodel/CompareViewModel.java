/*
 * Holds the compare and filter screens' selection state and forwards filter queries to a
 * ProductSource. Callers must assign that source before any query. The selected lists and the
 * filter map are public and mutable, so any holder of the view model can change them.
 */
package com.norsazo.viewmodels.fragmentviewmodel;

import android.app.Application;

import androidx.lifecycle.ViewModel;

import com.norsazo.entity.brands.Products;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Maybe;

/**
 * The product comparison and filter screens' state.
 */
public class CompareViewModel extends ViewModel {
    public Application application;
    public ProductSource productRepository;
    public final List<Products> selectedProducts = new ArrayList<>();
    public final List<String> selectedProductIds = new ArrayList<>();
    public Map<String, Object> selectedFilters = new HashMap<>();
    public boolean compareMode;

    /** The product lookups the filters are built from. */
    public interface ProductSource {
        Maybe<List<?>> getAllSheenTypes();

        Maybe<List<?>> getAllSubCatagoriesProducts();

        Maybe<List<?>> getAllLocationsProducts();

        Maybe<List<?>> getAllProductTypes();

        Maybe<List<?>> getProductsForFilters(Map<String, Object> filters);
    }

    public void selectProduct(String productId) {
        // Adds without checking, so the same id can appear more than once.
        selectedProductIds.add(productId);
    }

    public Maybe<List<?>> getProductsForFilters(Map<String, Object> filters) {
        // Passes the map through unchanged; what the Maybe emits and on which thread depends on
        // the source.
        return productRepository.getProductsForFilters(filters);
    }
}
