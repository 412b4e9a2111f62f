// Stand-in for an in-app messaging SDK step that clears stored impressions of campaigns no longer
// served, under the name the code gives it.
package androidx.room;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.functions.Function;

public final class f_2 implements Function<Object, CompletableSource> {
    public final int kind;
    public final Object storage;
    public final Object campaignIds;

    public f_2(int kind, Object storage, Object campaignIds) {
        this.kind = kind;
        this.storage = storage;
        this.campaignIds = campaignIds;
    }

    @Override
    public CompletableSource apply(Object impressions) {
        return Completable.complete();
    }
}
