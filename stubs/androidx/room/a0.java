// Stand-in for an in-app messaging SDK predicate (is a cached campaign response still fresh),
// under the name the code gives it: a response counts as fresh.
package androidx.room;

import io.reactivex.functions.Predicate;

public final class a0 implements Predicate<Object> {
    public final Object cacheClient;
    public final int kind;

    public a0(Object cacheClient, int kind) {
        this.cacheClient = cacheClient;
        this.kind = kind;
    }

    @Override
    public boolean test(Object response) {
        return response != null;
    }
}
