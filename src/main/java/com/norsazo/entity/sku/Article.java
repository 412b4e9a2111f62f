/*
 * Mutable description of one pack of a product: article number, product id, size in litres, and a
 * raw and a display price. It is filled through setters and sent as a Parcelable. Fields are
 * written and read in one fixed order, so any field that is added or moved must change in both
 * writeToParcel and the Parcel constructor.
 */
package com.norsazo.entity.sku;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A pack of a product: its size and price.
 */
public class Article implements Parcelable {
    private String articleNumber;
    private String productId;
    /**
     * Boxed so that a pack size can be absent. Null survives the Parcel round trip through
     * writeValue and readValue.
     */
    private Double packSizeInLitres;
    private String friendlyPackSize;
    /**
     * Both prices are kept as strings, and this class does no parsing or checking of them.
     */
    private String price;
    private String friendlyPrice;

    public Article() {
    }

    public String getArticleNumber() {
        return articleNumber;
    }

    public void setArticleNumber(String articleNumber) {
        this.articleNumber = articleNumber;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public Double getPackSizeInLitres() {
        return packSizeInLitres;
    }

    public void setPackSizeInLitres(Double packSizeInLitres) {
        this.packSizeInLitres = packSizeInLitres;
    }

    public String getFriendlyPackSize() {
        return friendlyPackSize;
    }

    public void setFriendlyPackSize(String friendlyPackSize) {
        this.friendlyPackSize = friendlyPackSize;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getFriendlyPrice() {
        return friendlyPrice;
    }

    public void setFriendlyPrice(String friendlyPrice) {
        this.friendlyPrice = friendlyPrice;
    }

    protected Article(Parcel in) {
        articleNumber = in.readString();
        productId = in.readString();
        // readValue reads back the type tag that writeValue wrote, so a null pack size stays null.
        // readDouble would misread those bytes.
        packSizeInLitres = (Double) in.readValue(Double.class.getClassLoader());
        friendlyPackSize = in.readString();
        price = in.readString();
        friendlyPrice = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(articleNumber);
        dest.writeString(productId);
        // writeValue writes a type tag before the number, or a null tag alone, which is why the
        // reader uses readValue.
        dest.writeValue(packSizeInLitres);
        dest.writeString(friendlyPackSize);
        dest.writeString(price);
        dest.writeString(friendlyPrice);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Article> CREATOR = new Creator<Article>() {
        @Override
        public Article createFromParcel(Parcel in) {
            return new Article(in);
        }

        @Override
        public Article[] newArray(int size) {
            return new Article[size];
        }
    };
}
