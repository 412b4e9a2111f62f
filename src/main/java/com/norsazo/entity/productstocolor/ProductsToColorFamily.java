/*
 * Mutable holder of a colour family's name and its list of colour strings, filled through setters
 * and passed on as a Parcelable. writeToParcel writes the name, then the list. The Parcel
 * constructor reads them back in that order, so any added field must go into both at the same
 * position.
 */
package com.norsazo.entity.productstocolor;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.List;

/**
 * A family of the colours a product comes in.
 */
public class ProductsToColorFamily implements Parcelable {
    private String name;
    private List<String> colours;

    public ProductsToColorFamily() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<String> getColours() {
        return colours;
    }

    public void setColours(List<String> colours) {
        this.colours = colours;
    }

    protected ProductsToColorFamily(Parcel in) {
        name = in.readString();
        // createStringArrayList reads what writeStringList wrote, so a null list comes back as
        // null rather than empty.
        colours = in.createStringArrayList();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeStringList(colours);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ProductsToColorFamily> CREATOR = new Creator<ProductsToColorFamily>() {
        @Override
        public ProductsToColorFamily createFromParcel(Parcel in) {
            return new ProductsToColorFamily(in);
        }

        @Override
        public ProductsToColorFamily[] newArray(int size) {
            return new ProductsToColorFamily[size];
        }
    };
}
