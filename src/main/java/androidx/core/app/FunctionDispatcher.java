package androidx.core.app;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

/**
 * The app's view model steps: kind 2 joins the colour wall's pillars, loaded one by one, into one
 * list; kind 3 passes a trends collection on.
 */
public final class FunctionDispatcher implements Function<Object, Object> {
    public final Object owner;
    public final int kind;

    public FunctionDispatcher(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public Object apply(Object value) {
        // Only kind 2 copies the array into a list. Every other kind, 3 included, wraps the value
        // in a one-item Observable so it can be returned from flatMap.
        if (kind == 2) {
            List<Object> pillars = new ArrayList<>();
            // Throws ClassCastException unless value is an Object array. An empty array gives an
            // empty list.
            for (Object pillar : (Object[]) value) {
                pillars.add(pillar);
            }
            return pillars;
        }
        return Observable.just(value);
    }
}
