package com.norsazo.utils;

import io.reactivex.functions.Consumer;

/**
 * A step of the product filter's and the in-app messages' loads, whose values nothing keeps yet.
 */
public final class UtilsCallback implements Consumer<Object> {
    public final Object target;
    public final int kind;

    public UtilsCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    /**
     * Drops every value, null included, and never throws, so it never fails the stream it joins.
     */
    @Override
    public void accept(Object value) {
    }
}
