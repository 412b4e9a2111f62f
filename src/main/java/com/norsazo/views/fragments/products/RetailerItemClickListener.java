/*
 * Handles a tap on a retailer in a list. It logs a legacy "Retailer Selected" event and a
 * "buy_online" analytics event that describe the item, its variant, colour and pack size, and the
 * retailer. It then opens that retailer's purchase link with a campaign parameter added.
 */
package com.norsazo.views.fragments.products;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import app.text.span.AnalyticsLogger;

import com.norsazo.analytics.AnalyticsTracker;
import com.norsazo.model.hatchmodel.Retailer;
import com.norsazo.utils.StringUtils;

import java.util.List;

public final class RetailerItemClickListener implements AdapterView.OnItemClickListener {
    public final ProductDetailFragment fragment;

    /**
     * Must be in the same order as the list adapter, since the tapped position indexes it
     * directly.
     */
    public final List<Retailer> retailers;

    public RetailerItemClickListener(ProductDetailFragment fragment, List<Retailer> retailers) {
        this.fragment = fragment;
        this.retailers = retailers;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // fragment.articles must be non-empty and selectedPackIndex in range, or this throws
        // before anything is logged.
        String packSize = fragment.articles.get(
                fragment.selectedPackIndex).getFriendlyPackSize();
        AnalyticsLogger.logEvent("Retailer Selected", "Click", retailers.get(position).getName());
        Bundle params = new Bundle();
        params.putString("item_id", fragment.itemId);
        params.putString("item_name", fragment.itemName);
        params.putString(
                "item_variant",
                fragment.variantName + "|" + fragment.colourName + "|"
                        + packSize);
        params.putString("content", retailers.get(position).getName());
        params.putString("source", "Mobile");
        AnalyticsTracker.getInstance().logEvent(params, "buy_online");
        // "&CID=app_vis" is appended as-is, which assumes the link already has a query. A link
        // ending in "?id=1" becomes "?id=1&CID=app_vis".
        StringUtils.openUrl(fragment.getContext(), retailers.get(position).getPurchaseLink().concat("&CID=app_vis"));
    }
}
