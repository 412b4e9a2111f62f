// Stand-in for the in-app messaging SDK's campaign stream manager (internal class), with only the
// members this app's code uses.
package com.google.firebase.inappmessaging.internal;

import com.google.internal.firebase.inappmessaging.v1.sdkserving.b_2;

import io.reactivex.Maybe;
import io.reactivex.Scheduler;

public class a0 {
    // Campaign cache.
    public g c;
    // Impression storage.
    public ImpressionStore g;
    // Test device state.
    public r0 k;
    // Installation id and token.
    public Installation m;
    public Object o;
    public SchedulerHolder f;

    public interface ImpressionStore {
        Maybe<b_2> a();
    }

    public abstract static class Installation {
        public Object id;

        public abstract Object a();
    }

    public static class SchedulerHolder {
        public Scheduler a;
    }
}
