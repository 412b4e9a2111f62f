package com.norsazo.model;

/**
 * The colour a product was reached from, to list the other products in that colour.
 */
public class ProductToColourModel {
    /**
     * Public and mutable; both fields start null.
     */
    public String colourUid;
    public String collectionId;
}
