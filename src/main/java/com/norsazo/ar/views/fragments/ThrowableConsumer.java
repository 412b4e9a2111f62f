package com.norsazo.ar.views.fragments;

import com.norsazo.datamigrators.MarketDataProcessor;
import com.google.internal.firebase.inappmessaging.v1.sdkserving.e;

import io.reactivex.functions.Consumer;

/**
 * Routes a Throwable (or, in the default branch, a response) to one fixed handler chosen by index,
 * so one class can serve many subscriptions.
 */
public final class ThrowableConsumer implements Consumer {
    // Selects which callback body runs.
    public final int index;

    public ThrowableConsumer(int i) {
        this.index = i;
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) {
        // Indexes above 10 fall to the default branch, which casts obj to e; passing a Throwable
        // with such an index throws ClassCastException.
        switch (this.index) {
            case 0:
                ArFragment.handleError((Throwable) obj);
                return;
            case 1:
                ((Throwable) obj).printStackTrace();
                return;
            case 2:
                CameraFragment.handleError((Throwable) obj);
                return;
            case 3:
                CameraFragment.handleLoadError((Throwable) obj);
                return;
            case 4:
                MarketDataProcessor.logError((Throwable) obj);
                return;
            case 5:
                MarketDataProcessor.logMigrationError((Throwable) obj);
                return;
            case 6:
                MarketDataProcessor.logInsertError((Throwable) obj);
                return;
            case 7:
                MarketDataProcessor.logUpdateError((Throwable) obj);
                return;
            case 8:
                MarketDataProcessor.logDeleteError((Throwable) obj);
                return;
            case 9:
                ((Throwable) obj).printStackTrace();
                return;
            case 10:
                ((Throwable) obj).printStackTrace();
                return;
            default:
                // The cast is kept only to fail fast on a wrong type; the response itself is not
                // read.
                e response = (e) obj;
                io.grpc.w.q("Fetched from cache");
                return;
        }
    }
}
