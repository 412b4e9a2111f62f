package com.norsazo.views.fragments.stores.interfaces;

import java.util.List;

/**
 * Told when the store list has loaded.
 */
public interface StoreListListener {
    /**
     * The list is untyped, so implementers must cast its elements.
     */
    void onStoresLoaded(List<?> stores);
}
