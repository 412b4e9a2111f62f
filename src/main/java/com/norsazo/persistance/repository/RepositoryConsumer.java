package com.norsazo.persistance.repository;

import io.reactivex.functions.Consumer;

/**
 * A step of the product filter's loads; the filter screen takes no sub-categories yet.
 */
public final class RepositoryConsumer implements Consumer<Object> {
    public final Object target;
    public final int kind;

    public RepositoryConsumer(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    /**
     * Every value is discarded, so subscribing with this only runs the load. target and kind are
     * not read here.
     */
    @Override
    public void accept(Object value) {
    }
}
