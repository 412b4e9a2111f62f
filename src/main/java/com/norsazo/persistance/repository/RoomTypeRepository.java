package com.norsazo.persistance.repository;

import android.content.Context;

import java.util.List;

import io.reactivex.Maybe;

/**
 * The product filter's room types, which the app's data does not hold yet.
 */
public final class RoomTypeRepository {
    /**
     * Never emits: subscribers complete with no value.
     */
    public final Maybe<List<String>> allRoomTypes = Maybe.empty();

    public static RoomTypeRepository getInstance(Context context) {
        return new RoomTypeRepository();
    }
}
