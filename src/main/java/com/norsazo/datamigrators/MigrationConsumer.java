package com.norsazo.datamigrators;

import io.reactivex.functions.Consumer;

/**
 * A step of the product filter's loads; the filter screen takes no surfaces yet.
 */
public final class MigrationConsumer implements Consumer<Object> {
    public final Object target;
    public final int kind;

    public MigrationConsumer(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    /**
     * Every received value is ignored. target and kind are only held.
     */
    @Override
    public void accept(Object value) {
    }
}
