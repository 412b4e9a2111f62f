/*
 * Continues an add-to-cart once a cart reopen request finishes: on success it calls the fragment's
 * addItemToCart with the action, sku and token it was built with, ignoring the emitted value. On
 * failure it hands off to the fragment's cart error handling.
 */
package com.norsazo.views.fragments.products;

import io.reactivex.observers.DisposableSingleObserver;

public final class CartConfirmObserver extends DisposableSingleObserver<Object> {
    public final ProductDetailFragment fragment;

    public final String sku;

    public final String token;

    public final int action;

    public CartConfirmObserver(ProductDetailFragment fragment,
                               String sku,
                               String token,
                               int action) {
        this.fragment = fragment;
        this.sku = sku;
        this.token = token;
        this.action = action;
    }

    @Override
    public void onSuccess(Object o) {
        // The value emitted by the reopen call is not read; only its success matters.
        fragment.addItemToCart(action, sku, token);
    }

    @Override
    public void onError(Throwable e) {
        fragment.handleCartError();
    }
}
