/*
 * Builds a Color entity from the current row of a cursor over the colours table, one column per
 * field. ColorWallCount carries the wall's column count, and the class itself cannot be created.
 */
package com.norsazo.persistance.repository.dao;

import android.database.Cursor;

import com.norsazo.entity.colors.Color;

/**
 * Reads colours from the database's colours table.
 */
public final class ColorDao {
    /** How many columns the colour wall has. */
    public static final class ColorWallCount {
        /**
         * Boxed, so it stays null until set.
         */
        public Integer columnCount;
    }

    private ColorDao() {
    }

    /**
     * Reads only the cursor's current row; the caller positions and closes the cursor.
     * getColumnIndexOrThrow throws IllegalArgumentException when the query lacks a named column.
     */
    public static Color fromCursor(Cursor cursor) {
        Color color = new Color();
        color.setUid(cursor.getString(cursor.getColumnIndexOrThrow("uid")));
        color.setColorId(cursor.getString(cursor.getColumnIndexOrThrow("color_id")));
        color.setPrimaryLabel(cursor.getString(cursor.getColumnIndexOrThrow("primary_label")));
        color.setRgb(cursor.getString(cursor.getColumnIndexOrThrow("rgb")));
        color.setCollectionId(cursor.getString(cursor.getColumnIndexOrThrow("collection_id")));
        color.setCollectionName(cursor.getString(cursor.getColumnIndexOrThrow("collection_name")));
        color.setWallColumn(cursor.getInt(cursor.getColumnIndexOrThrow("wall_column")));
        color.setWallRow(cursor.getInt(cursor.getColumnIndexOrThrow("wall_row")));
        // The flag is stored as an integer: any nonzero value, such as 1, gives true, and 0 gives
        // false.
        color.setProductAvailable(cursor.getInt(cursor.getColumnIndexOrThrow("product_available")) != 0);
        return color;
    }
}
