package com.norsazo.utils;

import io.reactivex.functions.Consumer;

/**
 * A step of the product filter's loads; the filter screen takes no product types yet.
 */
public final class UtilsConsumer implements Consumer<Object> {
    public final Object target;
    public final int kind;

    public UtilsConsumer(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    /**
     * Ignores the value it is given and cannot throw, so the product types a load emits end here.
     */
    @Override
    public void accept(Object value) {
    }
}
