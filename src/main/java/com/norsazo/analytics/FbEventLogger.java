package com.norsazo.analytics;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Logs add-to-cart events for the social network's ads, one content item per pack.
 */
public final class FbEventLogger {
    /** One added item: its content id and quantity. */
    public static final class ContentItem {
        public final String id;
        public final int quantity;

        public ContentItem(String id, int quantity) {
            this.id = id;
            this.quantity = quantity;
        }
    }

    /**
     * A new logger on each call; the context is not read and the logger keeps no state.
     */
    public static FbEventLogger getInstance(Context context) {
        return new FbEventLogger();
    }

    /** The product id, joined with the colour uid when a colour was chosen. */
    public static String buildContentId(String productId, String colourUid, boolean hasColour) {
        // For example, "P1", "U2", true gives "P1_U2"; with false the result is "P1" whatever
        // colourUid holds.
        return hasColour ? productId + "_" + colourUid : productId;
    }

    public void logAddToCart(Context context, List<ContentItem> contents, String productName, Double price, String currency) {
        Bundle params = new Bundle();
        ArrayList<String> ids = new ArrayList<>();
        for (ContentItem item : contents) {
            // Each entry reads as id, space, x, quantity, such as "P1_U2 x3".
            ids.add(item.id + " x" + item.quantity);
        }
        params.putStringArrayList("content", ids);
        params.putString("content_name", productName);
        // A null price is sent as 0.
        params.putDouble("value", price == null ? 0 : price);
        params.putString("currency", currency);
        AnalyticsTracker.getInstance().logEvent(params, "fb_mobile_add_to_cart");
    }
}
