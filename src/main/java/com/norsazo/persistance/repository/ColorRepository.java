/*
 * Reads colours from the local database, turning each row into a Color through
 * ColorDao.fromCursor. Each query is wrapped in an Observable that runs when subscribed.
 * getColorByUid emits each match on its own, and the others emit one list. getColorDetails
 * subscribes at once on the io scheduler and posts the result to LiveData. The colour wall is laid
 * out by wall_column and wall_row, with PILLAR_COLUMNS columns to a pillar.
 */
package com.norsazo.persistance.repository;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.norsazo.entity.colors.Color;
import com.norsazo.persistance.AppDatabase;
import com.norsazo.persistance.repository.dao.ColorDao;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

/**
 * The app's colours: the colour wall, and colours by uid or name.
 */
public final class ColorRepository {
    /** A pillar of the colour wall holds this many of its columns. */
    public static final int PILLAR_COLUMNS = 3;
    private final AppDatabase database;

    private ColorRepository(Context context) {
        database = AppDatabase.getInstance(context);
    }

    public static ColorRepository getInstance(Context context) {
        return new ColorRepository(context);
    }

    public Observable<ColorDao.ColorWallCount> getColorWallCount() {
        return Observable.fromCallable(() -> {
            ColorDao.ColorWallCount count = new ColorDao.ColorWallCount();
            // MAX is NULL on an empty table, which gives 0; when the highest column is 4, the
            // count is 5.
            try (Cursor cursor = db().rawQuery("SELECT MAX(wall_column) + 1 FROM colours", null)) {
                cursor.moveToFirst();
                count.columnCount = cursor.isNull(0) ? 0 : cursor.getInt(0);
            }
            return count;
        });
    }

    /** The colours of pillar {@code pillar}, column by column, each from the top. */
    public Observable<List<Color>> getColourWall(int pillar) {
        // Pillar 2 covers columns 6, 7 and 8: first is 6, and 9 is the exclusive bound.
        int first = pillar * PILLAR_COLUMNS;
        return Observable.fromCallable(() -> query(
                "SELECT * FROM colours WHERE wall_column >= ? AND wall_column < ? ORDER BY wall_column, wall_row",
                String.valueOf(first), String.valueOf(first + PILLAR_COLUMNS)));
    }

    public Observable<Color> getColorByUid(String uid) {
        // flatMapIterable emits each matching row separately, so with no match the Observable
        // completes without emitting.
        return Observable.fromCallable(() -> query("SELECT * FROM colours WHERE uid = ?", uid))
                .flatMapIterable(colours -> colours);
    }

    /** The colour with uid {@code uid}, once read. */
    public LiveData<Color> getColorDetails(String uid) {
        MutableLiveData<Color> colour = new MutableLiveData<>();
        // postValue delivers on the main thread. On error the trace is printed and the LiveData
        // stays without a value.
        getColorByUid(uid).subscribeOn(Schedulers.io()).subscribe(colour::postValue, Throwable::printStackTrace);
        return colour;
    }

    /** The colours of collection {@code collectionId}. */
    public Observable<List<Color>> getCollectionColours(String collectionId) {
        return Observable.fromCallable(() -> query(
                "SELECT * FROM colours WHERE collection_id = ? ORDER BY wall_column, wall_row", collectionId));
    }

    /** The colours of the collections {@code collectionIds}; all colours when the set is empty. */
    public Observable<List<Color>> getAllColorsForCollectionIds(Set<String> collectionIds) {
        // The ids are copied when the method is called, so later changes to the set do not reach
        // the query.
        String[] ids = collectionIds.toArray(new String[0]);
        StringBuilder sql = new StringBuilder("SELECT * FROM colours");
        for (int i = 0; i < ids.length; i++) {
            // One placeholder per id: for two ids the SQL reads WHERE collection_id IN (?, ?).
            sql.append(i == 0 ? " WHERE collection_id IN (?" : ", ?");
        }
        // The parenthesis closes only when the IN list was opened. An empty set leaves no WHERE,
        // so every colour comes back.
        sql.append(ids.length > 0 ? ") ORDER BY wall_column, wall_row" : " ORDER BY wall_column, wall_row");
        return Observable.fromCallable(() -> query(sql.toString(), ids));
    }

    /** Colours whose name or code contains {@code text}, ignoring case. */
    public Observable<List<Color>> searchColours(String text) {
        // Blank text becomes %%, which matches every non-null label. SQLite's LIKE ignores case
        // only for ASCII letters.
        String pattern = "%" + text.trim() + "%";
        return Observable.fromCallable(() -> query(
                "SELECT * FROM colours WHERE primary_label LIKE ? OR color_id LIKE ? ORDER BY primary_label",
                pattern, pattern));
    }

    private List<Color> query(String sql, String... args) {
        List<Color> colours = new ArrayList<>();
        // The arguments bind as strings, and try-with-resources closes the cursor.
        try (Cursor cursor = db().rawQuery(sql, args)) {
            while (cursor.moveToNext()) {
                colours.add(ColorDao.fromCursor(cursor));
            }
        }
        return colours;
    }

    /**
     * On first use this also creates and fills the database through onCreate, so the first query
     * can take much longer.
     */
    private SQLiteDatabase db() {
        return database.getReadableDatabase();
    }
}
