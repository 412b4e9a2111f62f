/*
 * Wraps a single Color so it can be sent as a Parcelable. writeToParcel hands the colour to
 * writeParcelable, and the Parcel constructor reads it back. The colour field may be replaced
 * later through setColor.
 */
package com.norsazo.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.norsazo.entity.colors.Color;

/**
 * One result of a colour search: the colour found.
 */
public class SearchResult implements Parcelable {
    private Color color;

    public SearchResult(Color color) {
        this.color = color;
    }

    public Color getColor() {
        return color;
    }

    public void setColor(Color color) {
        this.color = color;
    }

    protected SearchResult(Parcel in) {
        // Passing Color's own class loader lets the Parcel find Color's CREATOR when it rebuilds
        // the object. A null colour written by writeParcelable reads back as null.
        color = in.readParcelable(Color.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(color, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SearchResult> CREATOR = new Creator<SearchResult>() {
        @Override
        public SearchResult createFromParcel(Parcel in) {
            return new SearchResult(in);
        }

        @Override
        public SearchResult[] newArray(int size) {
            return new SearchResult[size];
        }
    };
}
