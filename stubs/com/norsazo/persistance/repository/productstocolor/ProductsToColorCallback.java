// Stand-in for two in-app messaging SDK steps under the name the code gives them: kind 4 passes
// on a campaign for the triggering event, kind 5 emits the installation value it was given.
package com.norsazo.persistance.repository.productstocolor;

import io.reactivex.MaybeEmitter;
import io.reactivex.MaybeOnSubscribe;
import io.reactivex.functions.Function;

public final class ProductsToColorCallback implements MaybeOnSubscribe<Object>, Function<Object, Object> {
    public final int kind;
    public final Object first;
    public final Object second;

    public ProductsToColorCallback(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public void subscribe(MaybeEmitter<Object> emitter) {
        if (first == null) {
            emitter.onComplete();
        } else {
            emitter.onSuccess(first);
        }
    }

    @Override
    public Object apply(Object campaign) {
        return campaign;
    }
}
