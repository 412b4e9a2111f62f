package com.norsazo.ar.views.fragments;

import io.reactivex.functions.Consumer;

import java.util.List;

/**
 * Delivers a loaded list to CameraFragment; index 0 is the full item list, any other value the
 * recent items.
 */
public final class CameraListConsumer implements Consumer {
    // Selects which callback body runs.
    public final int index;
    public final CameraFragment fragment;

    public CameraListConsumer(CameraFragment cameraFragment, int i) {
        this.index = i;
        this.fragment = cameraFragment;
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) {
        switch (this.index) {
            case 0:
                CameraFragment.onItemsLoaded(this.fragment, (List) obj);
                return;
            default:
                CameraFragment.onRecentItemsLoaded(this.fragment, (List) obj);
                return;
        }
    }
}
