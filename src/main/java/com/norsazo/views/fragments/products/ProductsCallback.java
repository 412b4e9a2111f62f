package com.norsazo.views.fragments.products;

import io.reactivex.functions.Consumer;

/**
 * Receives a product lookup for the screen in {@code target}; {@code kind} names the lookup.
 */
public class ProductsCallback implements Consumer<Object> {
    public final Object target;
    public final int kind;

    /**
     * The same class serves several lookups, told apart by kind.
     */
    public ProductsCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void accept(Object value) {
    }
}
