package com.norsazo.ar.views.fragments;

import io.reactivex.functions.Consumer;

/**
 * A step of the product filter's loads; the filter screen takes no room types yet.
 */
public final class TargetCallback implements Consumer<Object> {
    public final Object target;
    public final int kind;

    public TargetCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    /**
     * Every value is dropped, whatever the kind.
     */
    @Override
    public void accept(Object value) {
    }
}
