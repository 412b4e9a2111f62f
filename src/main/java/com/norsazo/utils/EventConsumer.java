/*
 * Passes each value it receives, a ShoppingCart, to the AccessChecker held as target, which saves
 * it.
 */
package com.norsazo.utils;

import com.norsazo.model.shoppingcart.cartdetails.ShoppingCart;
import com.norsazo.viewmodels.fragmentviewmodel.AccessChecker;

import io.reactivex.functions.Consumer;

/**
 * Kind 2: keeps a cart just opened by the cart view model.
 */
public final class EventConsumer implements Consumer<Object> {
    public final Object target;
    public final int kind;

    public EventConsumer(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    /**
     * Both casts throw ClassCastException if target or value is of another type.
     */
    @Override
    public void accept(Object value) {
        ((AccessChecker) target).saveCart((ShoppingCart) value);
    }
}
