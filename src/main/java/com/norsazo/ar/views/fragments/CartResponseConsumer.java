package com.norsazo.ar.views.fragments;

import com.norsazo.model.shoppingcart.lineitems.AddCartItemResponse;
import com.norsazo.viewmodels.fragmentviewmodel.AccessChecker;

import io.reactivex.functions.Consumer;

import java.util.List;

/**
 * Index 0 reports cart additions to CameraFragment; other indexes add cart line items one at a
 * time.
 */
public final class CartResponseConsumer implements Consumer {
    // Selects which callback body runs.
    public final int index;
    public final Object target;
    public final List items;
    public final String firstArg;
    public final String secondArg;

    public CartResponseConsumer(Object obj, List list, String str, String str2, int i) {
        this.index = i;
        this.target = obj;
        this.items = list;
        this.firstArg = str;
        this.secondArg = str2;
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) {
        switch (this.index) {
            case 0:
                CameraFragment.onCartItemsAdded((CameraFragment) this.target, this.items, this.firstArg, this.secondArg,
                        (List) obj);
                return;
            default:
                AccessChecker accessChecker = (AccessChecker) this.target;
                List items = this.items;
                String firstArg = this.firstArg;
                String secondArg = this.secondArg;
                // The response is not read; its arrival only signals that the head item was added.
                AddCartItemResponse addCartItemResponse = (AddCartItemResponse) obj;
                // Dropping the head before recursing makes the list shrink by one per response,
                // e.g. three items give three calls. An empty list here throws
                // IndexOutOfBoundsException.
                items.remove(0);
                accessChecker.addNextLineItem(firstArg, secondArg, items);
                return;
        }
    }
}
