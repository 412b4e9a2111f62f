/*
 * Mutable bean for one line of a cart: its id, quantity, display price and the ProductVariant it
 * holds. All fields are set through setters with no checks.
 */
package com.norsazo.model.shoppingcart.cartdetails;

/**
 * A line of a cart: a pack and how many.
 */
public class LineItem {
    private String id;
    /**
     * A primitive int, so an unset quantity reads 0 rather than null, and setQuantity accepts any
     * value, including negatives.
     */
    private int quantity;
    private String displayPrice;
    private ProductVariant productVariant;

    public LineItem() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public String getDisplayPrice() {
        return displayPrice;
    }

    public void setDisplayPrice(String displayPrice) {
        this.displayPrice = displayPrice;
    }

    public ProductVariant getProductVariant() {
        return productVariant;
    }

    public void setProductVariant(ProductVariant productVariant) {
        this.productVariant = productVariant;
    }
}
