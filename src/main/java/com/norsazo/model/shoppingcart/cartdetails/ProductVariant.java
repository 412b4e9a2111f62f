/*
 * Mutable bean describing the pack on a cart line: article number, name, display image, colour hex
 * and colour uid. All are strings that start null and are set through setters.
 */
package com.norsazo.model.shoppingcart.cartdetails;

/**
 * The pack a cart line holds.
 */
public class ProductVariant {
    private String articleNumber;
    private String name;
    private String displayImage;
    /**
     * Stored as text; this class neither parses nor checks its format.
     */
    private String colorHex;
    private String colourUid;

    public ProductVariant() {
    }

    public String getArticleNumber() {
        return articleNumber;
    }

    public void setArticleNumber(String articleNumber) {
        this.articleNumber = articleNumber;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDisplayImage() {
        return displayImage;
    }

    public void setDisplayImage(String displayImage) {
        this.displayImage = displayImage;
    }

    public String getColorHex() {
        return colorHex;
    }

    public void setColorHex(String colorHex) {
        this.colorHex = colorHex;
    }

    public String getColourUid() {
        return colourUid;
    }

    public void setColourUid(String colourUid) {
        this.colourUid = colourUid;
    }
}
