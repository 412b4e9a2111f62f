// Stand-in for the paging library's PagingData (paging 3 is not served here): one page holding
// the whole list.
package androidx.paging;

import java.util.ArrayList;
import java.util.List;

public final class PagingData<T> {
    final List<T> items;

    private PagingData(List<T> items) {
        this.items = items;
    }

    public static <T> PagingData<T> from(List<T> items) {
        return new PagingData<>(new ArrayList<>(items));
    }
}
