/*
 * Mutable bean for a pack to add to a cart: article number, colour uid and quantity, set through
 * setters.
 */
package com.norsazo.model.shoppingcart.lineitems;

/**
 * A pack to put in a cart: its article, colour and quantity.
 */
public class OrderItem {
    private String articleNumber;
    private String colourUid;
    /**
     * A primitive int, so an unset quantity is 0, and setQuantity does no range check.
     */
    private int quantity;

    public OrderItem() {
    }

    public String getArticleNumber() {
        return articleNumber;
    }

    public void setArticleNumber(String articleNumber) {
        this.articleNumber = articleNumber;
    }

    public String getColourUid() {
        return colourUid;
    }

    public void setColourUid(String colourUid) {
        this.colourUid = colourUid;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }
}
