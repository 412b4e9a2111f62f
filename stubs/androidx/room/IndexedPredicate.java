// Stand-in for one of the in-app messaging SDK's stream filters (internal class), with only the
// members this app's code uses.
package androidx.room;

import io.reactivex.functions.Predicate;

public final class IndexedPredicate implements Predicate<Object> {

    public IndexedPredicate(int index) {
    }

    // Lets through any value that is present.
    @Override
    public boolean test(Object value) {
        return value != null;
    }
}
