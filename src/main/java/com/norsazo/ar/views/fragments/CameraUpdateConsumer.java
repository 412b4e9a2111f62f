/*
 * Forwards an RxJava emission to one of two static CameraFragment callbacks chosen by the
 * constructor index. Index 0 casts the value to a List and every other index casts it to Long, so
 * the emitted type must match the index.
 */
package com.norsazo.ar.views.fragments;

import io.reactivex.functions.Consumer;

import java.util.List;

public final class CameraUpdateConsumer implements Consumer {
    // Selects which callback body runs.
    public final int index;
    public final CameraFragment fragment;

    public CameraUpdateConsumer(CameraFragment cameraFragment, int index) {
        this.index = index;
        this.fragment = cameraFragment;
    }

    @Override
    public final void accept(Object value) {
        switch (this.index) {
            case 0:
                CameraFragment.onColoursLoaded(this.fragment, (List) value);
                return;
            default:
                CameraFragment.onInsertComplete(this.fragment, (Long) value);
                return;
        }
    }
}
