package com.norsazo.views.fragments.stores.interfaces;

import java.util.List;

/**
 * Told when stores have loaded.
 */
public interface StoresListener {
    /**
     * The elements are untyped; callers and implementers must agree on their type.
     */
    void onStoresLoaded(List<?> stores);
}
