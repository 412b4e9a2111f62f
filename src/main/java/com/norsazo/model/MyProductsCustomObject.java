/*
 * Immutable value holding a product's id, name and packshot file path. All three are set once in
 * the constructor and read through getters, and none is checked for null.
 */
package com.norsazo.model;

/**
 * A product as a product list shows it.
 */
public class MyProductsCustomObject {
    private final String productId;
    private final String name;
    private final String packshotFilepath;

    public MyProductsCustomObject(String productId, String name, String packshotFilepath) {
        this.productId = productId;
        this.name = name;
        this.packshotFilepath = packshotFilepath;
    }

    public String getProductId() {
        return productId;
    }

    public String getName() {
        return name;
    }

    public String getPackshotFilepath() {
        return packshotFilepath;
    }
}
