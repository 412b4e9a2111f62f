/*
 * Forwards an RxJava emission to one of two static CameraFragment callbacks, chosen by the
 * constructor index. Both branches cast the value to List, so a value that is not a list throws
 * ClassCastException.
 */
package com.norsazo.ar.views.fragments;

import io.reactivex.functions.Consumer;

import java.util.List;

public final class CameraListConsumer implements Consumer {
    // Selects which callback body runs.
    public final int index;
    public final CameraFragment fragment;

    public CameraListConsumer(CameraFragment cameraFragment, int index) {
        this.index = index;
        this.fragment = cameraFragment;
    }

    @Override
    public final void accept(Object value) {
        switch (this.index) {
            case 0:
                CameraFragment.onItemsLoaded(this.fragment, (List) value);
                return;
            // Any index other than 0 selects the recent-items callback.
            default:
                CameraFragment.onRecentItemsLoaded(this.fragment, (List) value);
                return;
        }
    }
}
