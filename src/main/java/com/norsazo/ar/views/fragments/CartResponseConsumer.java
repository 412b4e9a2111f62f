package com.norsazo.ar.views.fragments;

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
    public final String cartNumber;
    public final String cartToken;

    public CartResponseConsumer(Object target, List items, String cartNumber, String cartToken, int index) {
        this.index = index;
        this.target = target;
        this.items = items;
        this.cartNumber = cartNumber;
        this.cartToken = cartToken;
    }

    @Override
    public final void accept(Object value) {
        switch (this.index) {
            case 0:
                CameraFragment.onCartItemsAdded((CameraFragment) this.target, this.items, this.cartNumber, this.cartToken,
                        (List) value);
                return;
            default:
                AccessChecker accessChecker = (AccessChecker) this.target;
                // The response is not read; its arrival only signals that the head item was added.
                // Dropping the head before recursing makes the list shrink by one per response,
                // e.g. three items give three calls. An empty list here throws
                // IndexOutOfBoundsException.
                this.items.remove(0);
                accessChecker.addNextLineItem(this.cartNumber, this.cartToken, this.items);
                return;
        }
    }
}
