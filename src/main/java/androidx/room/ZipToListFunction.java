package androidx.room;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.reactivex.functions.Function;

/** Joins the values of zipped sources (kind 1: the trends products, one per id) into one list. */
public final class ZipToListFunction implements Function<Object[], List<Object>> {
    public final int kind;

    public ZipToListFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public List<Object> apply(Object[] values) {
        // kind is not read. The values are copied into a new resizable ArrayList in zip order, so
        // callers can change the list without touching the array.
        return new ArrayList<>(Arrays.asList(values));
    }
}
