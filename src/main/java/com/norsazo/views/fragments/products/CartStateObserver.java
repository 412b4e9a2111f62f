/*
 * Decides, from a fetched cart's state, how an add-to-cart continues. For a "complete" cart it
 * clears the local cart, sets the count to zero and adds the item. For a "confirm" cart it first
 * reopens the cart and lets a CartConfirmObserver add the item afterwards. For any other state it
 * adds the item at once. Errors go to the fragment's cart error handler.
 */
package com.norsazo.views.fragments.products;

import android.text.TextUtils;

import com.norsazo.model.shoppingcart.cartdetails.ShoppingCart;
import io.reactivex.observers.DisposableSingleObserver;
import androidx.core.view.inputmethod.SharedCallback;
import com.norsazo.views.fragments.paintcalculator.CalculatorHideRunnable;
import io.reactivex.Single;

public final class CartStateObserver extends DisposableSingleObserver<Object> {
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
    public void onSuccess(Object o) {
        ShoppingCart cart = (ShoppingCart) o;
        // TextUtils.equals is null-safe, so a null state matches neither case and falls through to
        // a direct add.
        if (TextUtils.equals(cart.getState(), "complete")) {
            // empty cart
            fragment.cartViewModel.clearCart();
            // The local cart is cleared and its count set to zero before the item is added.
            fragment.cartViewModel.setCartCount(0);
            fragment.addItemToCart(action, sku, token);
        } else if (TextUtils.equals(cart.getState(), "confirm")) {
            // Kept on the fragment, and built with the same sku, token and action, so the add
            // after the reopen uses the original request.
            fragment.cartConfirmObserver = new CartConfirmObserver(fragment, sku, token, action);
            Single source =
                    fragment.cartViewModel.reopenCart(cart.getCartNumber(), cart.getToken());
            SharedCallback onSubscribe = new SharedCallback(fragment, 8);
            Single withSubscribe = source.doOnSubscribe(onSubscribe);
            CalculatorHideRunnable onFinally = new CalculatorHideRunnable(fragment, 1);
            // The two callbacks run when the reopen is subscribed to and when it ends, whether it
            // succeeds or fails.
            withSubscribe.doFinally(onFinally).subscribe(fragment.cartConfirmObserver);
        } else {
            fragment.addItemToCart(action, sku, token);
        }
    }

    @Override
    public void onError(Throwable e) {
        fragment.handleCartError();
    }
}
