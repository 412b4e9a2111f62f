package com.norsazo.views.fragments.shoppingcart;

import com.norsazo.model.shoppingcart.cartdetails.ShoppingCart;

import io.reactivex.observers.DisposableSingleObserver;

/**
 * Shows the cart the shop server sent, or an empty cart when it could not be read.
 */
public final class CartResponseObserver extends DisposableSingleObserver<Object> {
    public final ShoppingCartFragment fragment;
    public final String cartNumber;

    public CartResponseObserver(ShoppingCartFragment fragment, String cartNumber) {
        this.fragment = fragment;
        this.cartNumber = cartNumber;
    }

    @Override
    public void onSuccess(Object cart) {
        // The cast throws ClassCastException if anything other than a ShoppingCart arrives.
        fragment.showCart((ShoppingCart) cart);
    }

    @Override
    public void onError(Throwable error) {
        // Any failure shows the empty cart rather than an error.
        fragment.showCart(null);
    }
}
