/*
 * Mutable bean for a cart: number, token, state, currency, display total, completion time and line
 * items. Fields are set through setters with no checks. State and completion time are plain
 * strings, and the line item list is stored as passed rather than copied.
 */
package com.norsazo.model.shoppingcart.cartdetails;

import java.util.List;

/**
 * A cart on the shop server, and once completed, an order.
 */
public class ShoppingCart {
    private String cartNumber;
    private String token;
    private String state;
    private String currency;
    private String displayTotal;
    /**
     * Kept as the text received; this class does not turn it into a date type.
     */
    private String completedAt;
    private List<LineItem> lineItems;

    public ShoppingCart() {
    }

    public String getCartNumber() {
        return cartNumber;
    }

    public void setCartNumber(String cartNumber) {
        this.cartNumber = cartNumber;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getDisplayTotal() {
        return displayTotal;
    }

    public void setDisplayTotal(String displayTotal) {
        this.displayTotal = displayTotal;
    }

    public String getCompletedAt() {
        return completedAt;
    }

    public void setCompletedAt(String completedAt) {
        this.completedAt = completedAt;
    }

    /**
     * Returns the stored list itself, so changes made through it change this cart.
     */
    public List<LineItem> getLineItems() {
        return lineItems;
    }

    public void setLineItems(List<LineItem> lineItems) {
        this.lineItems = lineItems;
    }
}
