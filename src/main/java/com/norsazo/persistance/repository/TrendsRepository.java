/*
 * Reads trend collections, and the colours of the colour collection that each one points to. Both
 * methods return RxJava sources that query the readable database on subscription. getTrendColours
 * joins through trend_collections.color_collection_id, so it takes a trend collection id rather
 * than a colour collection id, and it maps rows through ColorDao.fromCursor.
 */
package com.norsazo.persistance.repository;

import android.content.Context;
import android.database.Cursor;

import com.norsazo.entity.colors.Color;
import com.norsazo.entity.colors.TrendsCollection;
import com.norsazo.persistance.AppDatabase;
import com.norsazo.persistance.repository.dao.ColorDao;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;

/**
 * The trends collections, such as the colour of the year, and their colours.
 */
public final class TrendsRepository {
    private final AppDatabase database;

    private TrendsRepository(Context context) {
        database = AppDatabase.getInstance(context);
    }

    public static TrendsRepository getInstance(Context context) {
        return new TrendsRepository(context);
    }

    public Observable<List<TrendsCollection>> getAllTrends() {
        return Observable.fromCallable(() -> {
            List<TrendsCollection> trends = new ArrayList<>();
            // Rows come in rowid order. Every column read by name below must exist, or
            // getColumnIndexOrThrow throws and the Observable signals onError.
            try (Cursor cursor = database.getReadableDatabase().rawQuery("SELECT * FROM trend_collections ORDER BY rowid", null)) {
                while (cursor.moveToNext()) {
                    TrendsCollection trend = new TrendsCollection();
                    trend.setTrendCollectionId(cursor.getString(cursor.getColumnIndexOrThrow("trend_collection_id")));
                    trend.setColorCollectionId(cursor.getString(cursor.getColumnIndexOrThrow("color_collection_id")));
                    trend.setDisplayName(cursor.getString(cursor.getColumnIndexOrThrow("display_name")));
                    trend.setDisplayDescription(cursor.getString(cursor.getColumnIndexOrThrow("display_description")));
                    trend.setImageDetailFilepath(cursor.getString(cursor.getColumnIndexOrThrow("image_detail_filepath")));
                    trends.add(trend);
                }
            }
            return trends;
        });
    }

    /** The colours of the colour collection that trends collection {@code trendCollectionId} names. */
    public Observable<List<Color>> getTrendColours(String trendCollectionId) {
        return Observable.fromCallable(() -> {
            List<Color> colours = new ArrayList<>();
            // For example, a trend T whose color_collection_id is C yields the colours with
            // collection_id C, sorted by wall_column then wall_row; an unknown T gives an empty
            // list.
            try (Cursor cursor = database.getReadableDatabase().rawQuery(
                    "SELECT colours.* FROM colours JOIN trend_collections ON colours.collection_id = trend_collections.color_collection_id"
                            + " WHERE trend_collections.trend_collection_id = ? ORDER BY wall_column, wall_row",
                    new String[]{trendCollectionId})) {
                while (cursor.moveToNext()) {
                    // Selecting colours.* keeps the trend_collections columns out of the row that
                    // fromCursor reads.
                    colours.add(ColorDao.fromCursor(cursor));
                }
            }
            return colours;
        });
    }
}
