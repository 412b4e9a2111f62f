/*
 * Routes an RxJava error to a handler chosen by the constructor index. Indexes 0, 2 and 3 go to
 * ArFragment or CameraFragment handlers, indexes 4 to 8 go to MarketDataProcessor log methods, and
 * indexes 1, 9 and 10 print the stack trace. Any other index treats the value as a response of
 * type e and only passes a fixed text to io.grpc.w.q.
 */
package com.norsazo.ar.views.fragments;

import com.norsazo.datamigrators.MarketDataProcessor;
import com.google.internal.firebase.inappmessaging.v1.sdkserving.e;

import io.reactivex.functions.Consumer;

public final class ThrowableConsumer implements Consumer {
    // Selects which callback body runs.
    public final int index;

    public ThrowableConsumer(int index) {
        this.index = index;
    }

    @Override
    public final void accept(Object value) {
        // Indexes above 10 fall to the default branch, which casts value to e; passing a Throwable
        // with such an index throws ClassCastException.
        switch (this.index) {
            case 0:
                ArFragment.handleError((Throwable) value);
                return;
            // Indexes 1, 9 and 10 run the same body: they print to the standard error stream and
            // do nothing else.
            case 1:
                ((Throwable) value).printStackTrace();
                return;
            case 2:
                CameraFragment.handleError((Throwable) value);
                return;
            case 3:
                CameraFragment.handleLoadError((Throwable) value);
                return;
            case 4:
                MarketDataProcessor.logError((Throwable) value);
                return;
            case 5:
                MarketDataProcessor.logMigrationError((Throwable) value);
                return;
            case 6:
                MarketDataProcessor.logInsertError((Throwable) value);
                return;
            case 7:
                MarketDataProcessor.logUpdateError((Throwable) value);
                return;
            case 8:
                MarketDataProcessor.logDeleteError((Throwable) value);
                return;
            case 9:
                ((Throwable) value).printStackTrace();
                return;
            case 10:
                ((Throwable) value).printStackTrace();
                return;
            default:
                // The cast still checks the type, but the response is not read after it.
                e response = (e) value;
                io.grpc.w.q("Fetched from cache");
                return;
        }
    }
}
