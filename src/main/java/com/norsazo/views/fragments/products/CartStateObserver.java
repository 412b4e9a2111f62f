package com.norsazo.views.fragments.products;

import android.text.TextUtils;

import com.norsazo.model.shoppingcart.cartdetails.ShoppingCart;
import com.norsazo.utils.FragmentActionDispatcher;
import com.norsazo.utils.FragmentCallbackDispatcher;

/**
 * Checks the existing cart's state before adding an item. A completed cart is cleared first, and a
 * cart awaiting confirmation is reopened first.
 */
public final class CartStateObserver extends io.reactivex.observers.b_2 {
    public final ProductDetailFragment fragment;

    public final String sku;

    public final String token;

    public final int action;

    public CartStateObserver(ProductDetailFragment fragment,
                             String sku,
                             String token,
                             int action) {
        this.fragment = fragment;
        this.sku = sku;
        this.token = token;
        this.action = action;
    }

    @Override
    public void a(Object o) {
        ShoppingCart cart = (ShoppingCart) o;
        if (TextUtils.equals(cart.getState(), "complete")) {
            // empty cart
            fragment.cartViewModel.clearCart();
            fragment.cartViewModel.setCartCount(0);
            // The local cart and its count are reset before re-adding, so the badge does not show
            // the old order.
            fragment.addItemToCart(action, sku, token);
        } else if (TextUtils.equals(cart.getState(), "confirm")) {
            // The observer is stored on the fragment before subscribing, so the reopen result
            // reaches the pending add.
            fragment.cartConfirmObserver = new CartConfirmObserver(fragment, sku, token, action);
            io.reactivex.internal.operators.single.k source =
                    fragment.cartViewModel.reopenCart(cart.getCartNumber(), cart.getToken());
            FragmentCallbackDispatcher onSubscribe = new FragmentCallbackDispatcher(fragment, 8);
            io.reactivex.internal.operators.single.e withSubscribe =
                    new io.reactivex.internal.operators.single.e<>(source, onSubscribe);
            FragmentActionDispatcher onFinally = new FragmentActionDispatcher(fragment, 2);
            // Reopening is asynchronous, and the item is added only in CartConfirmObserver after
            // the reopen succeeds.
            new io.reactivex.internal.operators.single.c_2<>(withSubscribe, onFinally).c(fragment.cartConfirmObserver);
        } else {
            // Any other state, null included, adds the item directly.
            fragment.addItemToCart(action, sku, token);
        }
    }

    @Override
    public void onError(Throwable e) {
        fragment.handleCartError();
    }
}
