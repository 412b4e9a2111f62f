/*
 * Opens the app's single SQLite database. The first time it is created, it builds the tables from
 * the schema asset and inserts every row from the data asset. One instance is kept, tied to the
 * application context, and it is replaced when that context object differs. An unreadable asset or
 * bad JSON becomes an IllegalStateException. A failed statement or insert propagates out of
 * onCreate, so creation does not complete.
 */
package com.norsazo.persistance;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Iterator;

/**
 * The app's local database: made from assets/schema.sql and filled on first use from
 * assets/app_data.json, whose keys are table names and whose values are the tables' rows.
 */
public final class AppDatabase extends SQLiteOpenHelper {
    private static final String NAME = "norsazo.db";
    private static AppDatabase instance;
    private final Context context;

    private AppDatabase(Context context) {
        // Version 1, and onUpgrade is empty, so raising the number would change no tables.
        super(context, NAME, null, 1);
        this.context = context;
    }

    public static synchronized AppDatabase getInstance(Context context) {
        // The application context is kept rather than the caller's, so an activity passed in is
        // not held by the static instance.
        Context application = context.getApplicationContext();
        // This compares by identity, so a different application context object gets a new
        // instance.
        if (instance == null || instance.context != application) {
            instance = new AppDatabase(application);
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        try {
            // The schema is split on every semicolon, so it must hold none inside a statement,
            // such as in a string literal or a trigger body.
            for (String statement : readAsset("schema.sql").split(";")) {
                // Skips the blank piece after the last semicolon.
                if (!statement.trim().isEmpty()) {
                    db.execSQL(statement);
                }
            }
            JSONObject data = new JSONObject(readAsset("app_data.json"));
            // Tables are filled in the JSON object's key order.
            Iterator<String> tables = data.keys();
            while (tables.hasNext()) {
                String table = tables.next();
                JSONArray rows = data.getJSONArray(table);
                for (int i = 0; i < rows.length(); i++) {
                    // insertOrThrow throws on a constraint failure. The exception is not caught
                    // here and ends creation.
                    db.insertOrThrow(table, null, toValues(rows.getJSONObject(i)));
                }
            }
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("The app's data could not be read", e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Maps JSON values to SQLite types: integers to long, other numbers to double, booleans to 1
     * or 0, and JSON null to NULL. Anything else, including nested objects or arrays, becomes its
     * string text. For {"id":3,"ratio":0.5,"on":true} the values are 3L, 0.5 and 1.
     */
    private static ContentValues toValues(JSONObject row) throws JSONException {
        ContentValues values = new ContentValues();
        Iterator<String> columns = row.keys();
        while (columns.hasNext()) {
            String column = columns.next();
            Object value = row.get(column);
            if (value instanceof Integer || value instanceof Long) {
                values.put(column, ((Number) value).longValue());
            } else if (value instanceof Number) {
                values.put(column, ((Number) value).doubleValue());
            } else if (value instanceof Boolean) {
                values.put(column, (Boolean) value ? 1 : 0);
            } else if (value == JSONObject.NULL) {
                values.putNull(column);
            } else {
                values.put(column, value.toString());
            }
        }
        return values;
    }

    private String readAsset(String name) throws IOException {
        // The whole asset is read into memory and decoded as UTF-8, and try-with-resources closes
        // the stream.
        try (InputStream in = context.getAssets().open(name)) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
