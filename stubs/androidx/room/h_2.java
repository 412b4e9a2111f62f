// Stand-in for an in-app messaging SDK step joining the installation id and token, under the name
// the code gives it.
package androidx.room;

import android.util.Pair;

import io.reactivex.functions.BiFunction;

public final class h_2 implements BiFunction<Object, Object, Object> {
    public final int kind;

    public h_2(int kind) {
        this.kind = kind;
    }

    @Override
    public Object apply(Object id, Object token) {
        return new Pair<>(id, token);
    }
}
