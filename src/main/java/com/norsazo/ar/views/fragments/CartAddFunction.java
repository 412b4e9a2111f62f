/*
 * Holds a target, a cart number and a token so the same fetch can run either as an RxJava mapping
 * step or as a NetworkUtils confirmation callback. apply casts the target to AccessChecker and
 * onConfirm casts it to ArFragment, so calling the path whose cast does not match the target
 * throws ClassCastException.
 */
package com.norsazo.ar.views.fragments;

import com.norsazo.utils.NetworkUtils;
import com.norsazo.viewmodels.fragmentviewmodel.AccessChecker;

import io.reactivex.functions.Function;

public final class CartAddFunction implements NetworkUtils.Callback, Function {
    public final Object target;
    public final String cartNumber;
    public final Object cartToken;

    public CartAddFunction(Object target, String cartNumber, Object cartToken) {
        this.target = target;
        this.cartNumber = cartNumber;
        this.cartToken = cartToken;
    }

    @Override
    public final Object apply(Object input) {
        // The input is ignored; the cart fetch depends only on the stored arguments.
        return ((AccessChecker) this.target).fetchCart(this.cartNumber, (String) this.cartToken);
    }

    /**
     * The token is stored as Object and cast back to String here and in apply, so a non-String
     * token fails only when either method runs.
     */
    @Override
    public final void onConfirm() {
        ArFragment.onNetworkAvailable((ArFragment) this.target, this.cartNumber, (String) this.cartToken);
    }
}
