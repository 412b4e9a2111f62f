/*
 * Reads and writes the colours a user saves into ideas, using the my_idea_colours table joined to
 * the colours table. The reads wrap the private query helper in RxJava sources, so their SQL runs
 * each time something subscribes, on the subscriber's scheduler. deleteColour runs at once on the
 * caller's thread. Every query maps its rows through ColorDao.fromCursor, and each call fetches
 * the database from AppDatabase afresh rather than holding on to it.
 */
package com.norsazo.persistance.repository;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.norsazo.entity.colors.Color;
import com.norsazo.persistance.AppDatabase;
import com.norsazo.persistance.repository.dao.ColorDao;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Maybe;
import io.reactivex.Observable;

/**
 * The colours saved in the user's ideas.
 */
public final class MyIdeaColorsRepository {
    private final AppDatabase database;

    private MyIdeaColorsRepository(Context context) {
        database = AppDatabase.getInstance(context);
    }

    public static MyIdeaColorsRepository getInstance(Context context) {
        return new MyIdeaColorsRepository(context);
    }

    /** The colours of the collection that colour {@code uid} belongs to. */
    public Observable<List<Color>> getColorDetailsByColorId(String uid) {
        // If uid matches no colour, the subquery yields NULL, and "collection_id = NULL" is never
        // true in SQL, so the list comes back empty rather than failing.
        return Observable.fromCallable(() -> query("SELECT * FROM colours WHERE collection_id ="
                + " (SELECT collection_id FROM colours WHERE uid = ?) ORDER BY wall_column, wall_row", uid));
    }

    /** The colours saved in idea {@code ideaId}, newest first; empty when there are none. */
    public Maybe<List<Color>> getAllColorsForIdea(String ideaId) {
        return Maybe.fromCallable(() -> {
            List<Color> colours = query("SELECT c.* FROM my_idea_colours i JOIN colours c ON c.uid = i.colour_uid"
                    + " WHERE i.idea_id = ? ORDER BY i.id DESC", ideaId);
            // Maybe.fromCallable treats a null result as completion without a value, which is how
            // the no-colours case reaches subscribers.
            return colours.isEmpty() ? null : colours;
        });
    }

    /** The collections of the colours saved in any idea, each once. */
    @SuppressWarnings("unchecked")
    public Observable<List<String>> getIdeaColourCategories() {
        // The loaded colours, newest saved first, are passed to MultiActionHandler, which is built
        // with this repository and 0.
        return Observable.fromCallable(() -> query("SELECT c.* FROM my_idea_colours i JOIN colours c ON c.uid = i.colour_uid"
                + " ORDER BY i.id DESC")).map(new MultiActionHandler(this, 0));
    }

    public Observable<Long> addColourToIdea(int ideaId, String colourUid, String collectionId) {
        return Observable.fromCallable(() -> {
            ContentValues values = new ContentValues();
            values.put("idea_id", ideaId);
            values.put("colour_uid", colourUid);
            values.put("collection_id", collectionId);
            values.put("time_stamp", System.currentTimeMillis());
            // Returns the new row id. A failed insert throws SQLException, which fromCallable
            // delivers to subscribers as onError. No space_id is written, so that column stays
            // null for rows added here.
            return db().insertOrThrow("my_idea_colours", null, values);
        });
    }

    public int deleteColour(int id) {
        // Deletes by the my_idea_colours row id, not by colour uid, and returns 0 when no row has
        // that id.
        return db().delete("my_idea_colours", "id = ?", new String[]{String.valueOf(id)});
    }

    /**
     * Keeps the first-seen order and drops null names and repeats. For example, collections A,
     * null, B, A give [A, B]. Each contains call is a linear scan. The repository argument is not
     * read.
     */
    public static List<String> mapCategories(MyIdeaColorsRepository repository, List<Color> colours) {
        List<String> categories = new ArrayList<>();
        for (Color colour : colours) {
            if (colour.getCollectionName() != null && !categories.contains(colour.getCollectionName())) {
                categories.add(colour.getCollectionName());
            }
        }
        return categories;
    }

    private List<Color> query(String sql, String... args) {
        List<Color> colours = new ArrayList<>();
        // try-with-resources closes the cursor even when fromCursor throws partway through.
        try (Cursor cursor = db().rawQuery(sql, args)) {
            while (cursor.moveToNext()) {
                colours.add(ColorDao.fromCursor(cursor));
            }
        }
        return colours;
    }

    private SQLiteDatabase db() {
        return database.getWritableDatabase();
    }
}
