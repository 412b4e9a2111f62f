// Stand-in for the in-app messaging SDK's campaign handler (internal class), with only the members
// this app's code uses.
package com.google.firebase.inappmessaging.internal;

import io.reactivex.Maybe;
import io.reactivex.functions.Function;

public class y implements Function<Object, Maybe<Object>> {

    public y(a0 streamManager, String triggeringEvent, Object campaignCallback,
            Object triggerCallback, Object emptyCallback) {
    }

    // Passes the value on unchanged.
    @Override
    public Maybe<Object> apply(Object value) {
        return Maybe.just(value);
    }
}
