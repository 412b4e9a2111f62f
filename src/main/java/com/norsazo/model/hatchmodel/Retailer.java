package com.norsazo.model.hatchmodel;

/**
 * A shop that sells the product online, with the link to buy it there.
 */
public class Retailer {
    private String name;
    private String purchaseLink;

    public Retailer() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Kept as plain text; nothing here checks that purchaseLink is a valid link.
     */
    public String getPurchaseLink() {
        return purchaseLink;
    }

    public void setPurchaseLink(String purchaseLink) {
        this.purchaseLink = purchaseLink;
    }
}
