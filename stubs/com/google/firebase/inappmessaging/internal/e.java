// Stand-in for the in-app messaging SDK's cache read (internal class), with only the members this
// app's code uses.
package com.google.firebase.inappmessaging.internal;

import java.util.concurrent.Callable;

public class e implements Callable<Object> {
    private final g cache;

    public e(g cache) {
        this.cache = cache;
    }

    // The response the cache holds, or null when it holds none.
    @Override
    public Object call() {
        return cache.d;
    }
}
