/*
 * A mutable paint product bean that can go into an Intent or a Bundle through Parcelable. The
 * parcel constructor rebuilds a product by reading fields in the order writeToParcel writes them,
 * and CREATOR is the entry point Android uses to call that constructor. Fields start as null or
 * zero and are filled through the setters.
 */
package com.norsazo.entity.brands;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A paint product.
 */
public class Products implements Parcelable {
    private String productId;
    private String name;
    private String categoryName;
    private String tintedOrReadyMix;
    /**
     * spreadingRate and numberOfCoats are primitives, so a product built by the no-argument
     * constructor reports 0 for both until they are set.
     */
    private float spreadingRate;
    private int numberOfCoats;
    private String packshotFilepath;
    private String description;

    public Products() {
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getTintedOrReadyMix() {
        return tintedOrReadyMix;
    }

    public void setTintedOrReadyMix(String tintedOrReadyMix) {
        this.tintedOrReadyMix = tintedOrReadyMix;
    }

    public float getSpreadingRate() {
        return spreadingRate;
    }

    public void setSpreadingRate(float spreadingRate) {
        this.spreadingRate = spreadingRate;
    }

    public int getNumberOfCoats() {
        return numberOfCoats;
    }

    public void setNumberOfCoats(int numberOfCoats) {
        this.numberOfCoats = numberOfCoats;
    }

    public String getPackshotFilepath() {
        return packshotFilepath;
    }

    public void setPackshotFilepath(String packshotFilepath) {
        this.packshotFilepath = packshotFilepath;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * The read order must match writeToParcel exactly: four strings, a float, an int, then two
     * strings. Reordering or adding a field on only one side makes each later field take another
     * field's bytes.
     */
    protected Products(Parcel in) {
        productId = in.readString();
        name = in.readString();
        categoryName = in.readString();
        tintedOrReadyMix = in.readString();
        spreadingRate = in.readFloat();
        numberOfCoats = in.readInt();
        packshotFilepath = in.readString();
        description = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString accepts null, and readString gives null back, so unset text fields survive a
        // round trip as null.
        dest.writeString(productId);
        dest.writeString(name);
        dest.writeString(categoryName);
        dest.writeString(tintedOrReadyMix);
        dest.writeFloat(spreadingRate);
        dest.writeInt(numberOfCoats);
        dest.writeString(packshotFilepath);
        dest.writeString(description);
    }

    @Override
    public int describeContents() {
        // 0 because the product writes no file descriptors into the parcel.
        return 0;
    }

    /**
     * Android finds this field by reflection, so it must stay public, static and named CREATOR.
     */
    public static final Creator<Products> CREATOR = new Creator<Products>() {
        @Override
        public Products createFromParcel(Parcel in) {
            return new Products(in);
        }

        @Override
        public Products[] newArray(int size) {
            // Returns an array of the given size filled with nulls, as the Parcelable contract
            // expects.
            return new Products[size];
        }
    };
}
