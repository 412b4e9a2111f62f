/*
 * Lists the third-party libraries and their licences from the third_party_libs table, reading each
 * row's name and licence into a ThirdPartyLib.
 */
package com.norsazo.persistance.repository;

import android.content.Context;
import android.database.Cursor;

import com.norsazo.entity.licences.ThirdPartyLib;
import com.norsazo.persistance.AppDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * The third-party libraries the app uses, with their licences.
 */
public final class ThirdPartyLibRepository {
    private final AppDatabase database;

    private ThirdPartyLibRepository(Context context) {
        database = AppDatabase.getInstance(context);
    }

    public static ThirdPartyLibRepository getInstance(Context context) {
        return new ThirdPartyLibRepository(context);
    }

    /**
     * Runs synchronously on the caller's thread and returns an empty list when the table has no
     * rows.
     */
    public List<ThirdPartyLib> getLibraries() {
        List<ThirdPartyLib> libraries = new ArrayList<>();
        // Selection args are null because the SQL has no placeholders. Rows come in rowid order,
        // and the cursor is closed by try-with-resources.
        try (Cursor cursor = database.getReadableDatabase().rawQuery("SELECT * FROM third_party_libs ORDER BY rowid", null)) {
            while (cursor.moveToNext()) {
                ThirdPartyLib library = new ThirdPartyLib();
                library.setName(cursor.getString(cursor.getColumnIndexOrThrow("name")));
                library.setLicence(cursor.getString(cursor.getColumnIndexOrThrow("licence")));
                libraries.add(library);
            }
        }
        return libraries;
    }
}
