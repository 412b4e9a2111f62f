package com.norsazo.persistance.repository;

import android.content.Context;

import java.util.List;

import io.reactivex.Maybe;

/**
 * The product filter's surfaces, which the app's data does not hold yet.
 */
public final class SurfaceUsageRepository {
    /**
     * Never emits: subscribers complete with no value.
     */
    public final Maybe<List<String>> allSurfaceTypes = Maybe.empty();

    public static SurfaceUsageRepository getInstance(Context context) {
        return new SurfaceUsageRepository();
    }
}
