/*
 * Takes the shopping cart opened for a paint estimate and passes its number and token, the colour
 * id and the pack order map to the estimate screen, which adds the packs.
 */
package com.norsazo.views.fragments.myideas;

import android.util.Pair;

import com.norsazo.model.shoppingcart.cartdetails.ShoppingCart;
import com.norsazo.views.fragments.paintcalculator.PaintEstimateFragment;

import java.util.HashMap;

import io.reactivex.functions.Consumer;

/**
 * Kind 1: once a new cart is open, puts the estimate's packs in it.
 */
public final class IdeasConsumer implements Consumer<Object> {
    /**
     * Held as Object, but accept casts it to PaintEstimateFragment, so the target must be one.
     */
    public final Object target;
    public final String colourUid;
    public final HashMap<Double, Pair<String, Integer>> orderItems;
    public final int kind;

    public IdeasConsumer(Object target, String colourUid, HashMap<Double, Pair<String, Integer>> orderItems, int kind) {
        this.target = target;
        this.colourUid = colourUid;
        this.orderItems = orderItems;
        this.kind = kind;
    }

    @Override
    public void accept(Object value) {
        // The emitted value must be a ShoppingCart, or this cast fails.
        ShoppingCart cart = (ShoppingCart) value;
        ((PaintEstimateFragment) target).addItemsToCart(cart.getCartNumber(), cart.getToken(), colourUid, orderItems);
    }
}
