/*
 * Plain value holder that groups a product with its chosen colour id and Color, its colour
 * families, its articles and a collection id; every field except colour is final.
 */
package com.norsazo.views.fragments.products;

import com.norsazo.entity.brands.Products;
import com.norsazo.entity.colors.Color;
import com.norsazo.entity.productstocolor.ProductsToColorFamily;
import com.norsazo.entity.sku.Article;

import java.util.ArrayList;

/**
 * A product with the colour and packs chosen for it on the product page.
 */
public final class ProductSelection {
    public final Products product;
    public final String colourId;
    /**
     * The only non-final field, so the Color can be replaced after construction while colourId
     * keeps its first value.
     */
    public Color colour;
    public final ArrayList<ProductsToColorFamily> families;
    public final ArrayList<Article> articles;
    public final String collectionId;

    /**
     * Stores both lists by reference without copying them, so later changes to the caller's lists
     * show here.
     */
    public ProductSelection(Products product, String colourId, Color colour, ArrayList<ProductsToColorFamily> families,
                            ArrayList<Article> articles, String collectionId) {
        this.product = product;
        this.colourId = colourId;
        this.colour = colour;
        this.families = families;
        this.articles = articles;
        this.collectionId = collectionId;
    }
}
