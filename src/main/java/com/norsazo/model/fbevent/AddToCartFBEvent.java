/*
 * Mutable holder for an add-to-cart event: a list of FbEventLogger content items, the product
 * name, a numeric price and a display price. There is no explicit constructor, so every field
 * starts null until its setter is called.
 */
package com.norsazo.model.fbevent;

import com.norsazo.analytics.FbEventLogger;

import java.util.List;

/**
 * An add-to-cart event prepared for the social network's ads, logged once the cart call succeeds.
 */
public class AddToCartFBEvent {
    private List<FbEventLogger.ContentItem> fbContentList;
    private String productName;
    /**
     * Boxed so the numeric price can be left unset; friendlyPrice holds the display text
     * separately.
     */
    private Double price;
    private String friendlyPrice;

    public List<FbEventLogger.ContentItem> getFbContentList() {
        return fbContentList;
    }

    public void setFbContentList(List<FbEventLogger.ContentItem> fbContentList) {
        this.fbContentList = fbContentList;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public Double getPrice() {
        return price;
    }

    public void setPrice(Double price) {
        this.price = price;
    }

    public String getFriendlyPrice() {
        return friendlyPrice;
    }

    public void setFriendlyPrice(String friendlyPrice) {
        this.friendlyPrice = friendlyPrice;
    }
}
