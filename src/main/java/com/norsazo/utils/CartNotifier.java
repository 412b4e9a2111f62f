package com.norsazo.utils;

import io.reactivex.subjects.PublishSubject;

/**
 * Tells the screens that show the cart that it has changed.
 */
public final class CartNotifier {
    /**
     * A PublishSubject: only subscribers present at the time see an update; nothing is replayed.
     */
    public static final PublishSubject<Boolean> cartUpdates = PublishSubject.create();

    private CartNotifier() {
    }

    public static void notifyCartUpdated() {
        cartUpdates.onNext(Boolean.TRUE);
    }
}
