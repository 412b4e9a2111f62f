package com.norsazo.utils;

import android.content.Context;
import android.database.Cursor;

import com.norsazo.persistance.AppDatabase;

/**
 * The colour collection the app shows colours from.
 */
public final class CollectionUtils {
    /** A collection's id and the id of its type. */
    public static final class CollectionInfo {
        public String collectionId;
        public String collectionTypeId;
    }

    private CollectionUtils() {
    }

    /** The first collection of the app's data; both ids stay null when there is none. */
    public static CollectionInfo getCollectionInfo(Context context) {
        CollectionInfo info = new CollectionInfo();
        // ORDER BY rowid picks the lowest rowid, so the same row comes back on every call while
        // the table is unchanged; try-with-resources closes the cursor even when reading fails.
        try (Cursor cursor = AppDatabase.getInstance(context).getReadableDatabase()
                .rawQuery("SELECT collection_id, collection_type_id FROM collections ORDER BY rowid LIMIT 1", null)) {
            if (cursor.moveToFirst()) {
                info.collectionId = cursor.getString(0);
                info.collectionTypeId = cursor.getString(1);
            }
        }
        return info;
    }
}
