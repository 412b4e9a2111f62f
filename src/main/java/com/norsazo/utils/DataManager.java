package com.norsazo.utils;

import android.content.Context;

import com.norsazo.persistance.repository.ProductRepository;

/** The repositories that the app's background saves write through. */
public final class DataManager {
    public final ProductRepository productRepository;

    /**
     * All fields are set once here and never replaced.
     */
    public DataManager(Context context) {
        productRepository = ProductRepository.getInstance(context);
    }
}
