package com.norsazo.model.shoppingcart.lineitems;

/**
 * The shop server's answer to a line added to a cart.
 */
public class AddCartItemResponse {
    /**
     * Filled from the JSON key lineItemId when Gson reads an addLineItem answer.
     */
    private String lineItemId;

    public AddCartItemResponse() {
    }

    public String getLineItemId() {
        return lineItemId;
    }

    public void setLineItemId(String lineItemId) {
        this.lineItemId = lineItemId;
    }
}
