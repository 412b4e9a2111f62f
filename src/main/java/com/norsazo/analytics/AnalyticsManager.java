/*
 * Forwards events to the AnalyticsTracker singleton and builds a view_item_list event from a
 * viewed collection. getInstance creates the one instance on first use, and the Context overload
 * ignores its argument. trackCollectionView is static and needs no instance.
 */
package com.norsazo.analytics;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Logs events and the colour collections a user views.
 */
public final class AnalyticsManager {
    private static AnalyticsManager instance;

    /** One item of a viewed collection: its id and its position. */
    public static final class CollectionItem {
        public final String id;
        public final int index;

        public CollectionItem(String id, int index) {
            this.id = id;
            this.index = index;
        }
    }

    public static synchronized AnalyticsManager getInstance() {
        if (instance == null) {
            instance = new AnalyticsManager();
        }
        return instance;
    }

    public static AnalyticsManager getInstance(Context context) {
        return getInstance();
    }

    public void logEvent(Bundle params, String name) {
        AnalyticsTracker.getInstance().logEvent(params, name);
    }

    /**
     * Only each item's id goes into the items array, in input order; index is not sent. An empty
     * list still logs the event, with an empty items array.
     */
    public static void trackCollectionView(Context context, List<CollectionItem> items, String name, String listId) {
        Bundle params = new Bundle();
        params.putString("item_list_name", name);
        params.putString("item_list_id", listId);
        ArrayList<String> ids = new ArrayList<>();
        for (CollectionItem item : items) {
            ids.add(item.id);
        }
        params.putStringArrayList("items", ids);
        AnalyticsTracker.getInstance().logEvent(params, "view_item_list");
    }
}
