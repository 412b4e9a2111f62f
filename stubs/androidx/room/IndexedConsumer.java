// Stand-in for one of the in-app messaging SDK's stream callbacks (internal class), with only the
// members this app's code uses.
package androidx.room;

import io.reactivex.functions.Consumer;

public final class IndexedConsumer implements Consumer<Object> {

    public IndexedConsumer(int index) {
    }

    @Override
    public void accept(Object value) {
    }
}
