/*
 * A mutable colour bean that is also Parcelable, so it can be passed between screens. Along with
 * its ids, label and RGB text, it carries its collection's id and name, a column and row position
 * on the colour wall, and a product availability flag. The parcel constructor must read fields in
 * the same order writeToParcel writes them.
 */
package com.norsazo.entity.colors;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A paint colour of the colour wall.
 */
public class Color implements Parcelable {
    private String uid;
    private String colorId;
    private String primaryLabel;
    private String rgb;
    private String collectionId;
    private String collectionName;
    /**
     * Wall positions are plain ints and default to 0, so an unset colour reads as column 0, row 0.
     */
    private int wallColumn;
    private int wallRow;
    /**
     * Defaults to false until it is set or read from a parcel.
     */
    private boolean productAvailable;

    public Color() {
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getColorId() {
        return colorId;
    }

    public void setColorId(String colorId) {
        this.colorId = colorId;
    }

    public String getPrimaryLabel() {
        return primaryLabel;
    }

    public void setPrimaryLabel(String primaryLabel) {
        this.primaryLabel = primaryLabel;
    }

    public String getRgb() {
        return rgb;
    }

    public void setRgb(String rgb) {
        this.rgb = rgb;
    }

    public String getCollectionId() {
        return collectionId;
    }

    public void setCollectionId(String collectionId) {
        this.collectionId = collectionId;
    }

    public String getCollectionName() {
        return collectionName;
    }

    public void setCollectionName(String collectionName) {
        this.collectionName = collectionName;
    }

    public int getWallColumn() {
        return wallColumn;
    }

    public void setWallColumn(int wallColumn) {
        this.wallColumn = wallColumn;
    }

    public int getWallRow() {
        return wallRow;
    }

    public void setWallRow(int wallRow) {
        this.wallRow = wallRow;
    }

    public boolean getProductAvailable() {
        return productAvailable;
    }

    public void setProductAvailable(boolean productAvailable) {
        this.productAvailable = productAvailable;
    }

    /**
     * Order: six strings, two ints, then one byte for the flag. This must stay in step with
     * writeToParcel field for field.
     */
    protected Color(Parcel in) {
        uid = in.readString();
        colorId = in.readString();
        primaryLabel = in.readString();
        rgb = in.readString();
        collectionId = in.readString();
        collectionName = in.readString();
        wallColumn = in.readInt();
        wallRow = in.readInt();
        // Parcel is read here without a boolean read, so the flag travels as a byte, and any
        // nonzero value reads back as true.
        productAvailable = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(uid);
        dest.writeString(colorId);
        dest.writeString(primaryLabel);
        dest.writeString(rgb);
        dest.writeString(collectionId);
        dest.writeString(collectionName);
        dest.writeInt(wallColumn);
        dest.writeInt(wallRow);
        // Writes 1 for true and 0 for false, which the parcel constructor turns back into the
        // boolean.
        dest.writeByte((byte) (productAvailable ? 1 : 0));
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so there are no special contents to report.
        return 0;
    }

    /**
     * Must remain public static and named CREATOR for Android to unparcel a Color.
     */
    public static final Creator<Color> CREATOR = new Creator<Color>() {
        @Override
        public Color createFromParcel(Parcel in) {
            return new Color(in);
        }

        @Override
        public Color[] newArray(int size) {
            return new Color[size];
        }
    };
}
