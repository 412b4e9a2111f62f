package com.norsazo.entity.testers;

/**
 * A tester pot: a product sold as a colour sample.
 */
public class Testers {
    /**
     * Null until setProductId is called; the default constructor sets nothing.
     */
    private String productId;

    public Testers() {
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }
}
