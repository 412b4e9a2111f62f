// Stand-in for an in-app messaging SDK callback (the campaign handler's campaign consumer), under
// the name the code gives it; it keeps the campaigns it is given.
package common.support.runtime.helpers.internal.callbacks;

import io.reactivex.functions.Consumer;

public final class BoundCallback implements Consumer<Object> {
    public final Object target;
    public final int kind;
    public Object last;

    public BoundCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void accept(Object value) {
        last = value;
    }
}
