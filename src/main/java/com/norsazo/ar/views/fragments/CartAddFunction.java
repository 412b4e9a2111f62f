package com.norsazo.ar.views.fragments;

import com.norsazo.utils.NetworkUtils;
import com.norsazo.viewmodels.fragmentviewmodel.AccessChecker;

import io.reactivex.functions.Function;

/**
 * One object serving two roles: as a Function, target must be an AccessChecker; as a network
 * callback, target must be an ArFragment. Using the wrong role throws ClassCastException.
 */
public final class CartAddFunction implements NetworkUtils.Callback, Function {
    public final Object target;
    public final String firstArg;
    public final Object secondArg;

    public CartAddFunction(Object obj, String str, Object obj2) {
        this.target = obj;
        this.firstArg = str;
        this.secondArg = obj2;
    }

    @Override // io.reactivex.functions.Function
    public final Object apply(Object obj) {
        // The incoming obj is ignored; the cart fetch depends only on the stored arguments.
        return ((AccessChecker) this.target).fetchCart(this.firstArg, (String) this.secondArg);
    }

    @Override // com.norsazo.utils.NetworkUtils.Callback
    public final void onConfirm() {
        ArFragment.onNetworkAvailable((ArFragment) this.target, this.firstArg, (String) this.secondArg);
    }
}
