package com.norsazo.utils;

import io.reactivex.functions.Function;

/**
 * Kind 3: hands on the cart that came back for the order items sent from the target screen.
 */
public final class ResultMapper implements Function<Object, Object> {
    public final int kind;
    public final Object target;
    public final Object orderItems;

    public ResultMapper(int kind, Object target, Object orderItems) {
        this.kind = kind;
        this.target = target;
        this.orderItems = orderItems;
    }

    /**
     * Returns the cart unchanged; kind, target and orderItems are only stored.
     */
    @Override
    public Object apply(Object cart) {
        return cart;
    }
}
