/*
 * Handles a tap on the add-to-cart button of the product detail screen. When the device is online,
 * it picks the article number for the selected pack and asks the fragment to add it to the cart. A
 * tinted product is added only once a colour has been chosen. After adding, it logs an
 * "add_to_cart" analytics event and, when both prices are known, stores an AddToCartFBEvent on the
 * fragment for later use. Offline, it only shows a network error dialog.
 */
package com.norsazo.views.fragments.products;

import android.os.Bundle;
import android.view.View;

import app.core.util.BundleBuilder;
import app.text.span.AnalyticsLogger;

import com.norsazo.analytics.AnalyticsTracker;
import com.norsazo.analytics.FbEventLogger;
import com.norsazo.entity.brands.Products;
import com.norsazo.entity.sku.Article;
import com.norsazo.framework.base.MessageDialog;
import com.norsazo.model.ProductToColourModel;
import com.norsazo.model.fbevent.AddToCartFBEvent;
import com.norsazo.utils.DecimalUtils;
import com.norsazo.utils.LocalizedStrings;
import com.norsazo.utils.NetworkUtils;

import java.util.Collections;
import java.util.List;

public final class AddToCartClickListener implements View.OnClickListener {
    /**
     * Owning fragment; the listener reads the current selection from it (pack index, quantity,
     * colour) and writes the chosen article number back into it.
     */
    public final ProductDetailFragment fragment;

    public final Products product;

    /**
     * Pack variants of the product. When non-empty, fragment.selectedPackIndex must be a valid
     * index into this list, or get() throws IndexOutOfBoundsException.
     */
    public final List<Article> articles;

    public final List colourList;

    public AddToCartClickListener(ProductDetailFragment fragment,
                                  Products product,
                                  List<Article> articleList,
                                  List colourList,
                                  ProductToColourModel toColourModel) {
        this.fragment = fragment;
        this.product = product;
        this.articles = articleList;
        this.colourList = colourList;
    }

    @Override
    public void onClick(View v) {
        // Nothing is added or logged offline; control jumps to the error dialog in the else
        // branch.
        if (NetworkUtils.isNetworkAvailable(fragment.requireContext())) {
            AnalyticsLogger.logEvent("Product to Cart", "Click", fragment.itemName);
            // Any tint value other than "Not Applicable", compared ignoring case, counts as
            // tinted. For example "not applicable" gives false and "Tinted" gives true. A null
            // value also counts as tinted, because equalsIgnoreCase(null) returns false.
            boolean isTinted = !"Not Applicable".equalsIgnoreCase(product.getTintedOrReadyMix());
            String packSize = "";
            String colourType;
            if (!isTinted) {
                if (articles != null && articles.size() > 0) {
                    articles.get(fragment.selectedPackIndex).getFriendlyPackSize();
                    // The selected pack's article number is written onto the fragment before
                    // addToCart reads it back. With no articles, whatever article number the
                    // fragment already holds is sent.
                    fragment.articleNumber = articles.get(fragment.selectedPackIndex).getArticleNumber();
                }
                fragment.addToCart(fragment.quantity, fragment.articleNumber, fragment.colourCode);
                colourType = "";
            } else if (fragment.hasSelectedColour()) {
                if (articles != null && articles.size() > 0) {
                    articles.get(fragment.selectedPackIndex).getFriendlyPackSize();
                    fragment.articleNumber = articles.get(fragment.selectedPackIndex).getArticleNumber();
                }
                fragment.addToCart(fragment.quantity, fragment.articleNumber, fragment.colourCode);
                colourType = fragment.colourName;
            } else {
                // a tinted product needs a colour before it can go to the cart
                new MessageDialog(fragment.getContext(),
                        LocalizedStrings.get(fragment.getContext(), "ecommerce_addcolour_cart")).show();
                colourType = "";
                // Nothing was added, so no add_to_cart event is logged.
                return;
            }
            String friendlyPrice;
            String price;
            // Pack size and prices come from the same selected article. With no articles they stay
            // empty, which also stops the event block further down.
            if (articles != null && articles.size() > 0) {
                packSize = articles.get(fragment.selectedPackIndex).getFriendlyPackSize();
                friendlyPrice = articles.get(fragment.selectedPackIndex).getFriendlyPrice();
                price = articles.get(fragment.selectedPackIndex).getPrice();
            } else {
                price = "";
                friendlyPrice = "";
            }
            Bundle params = BundleBuilder.of("item_id", fragment.itemId, "item_name", product.getName());
            // Joins variant, colour and pack size with "|". For example "Matt", "White" and "2.5L"
            // give "Matt|White|2.5L", and an empty article list gives "Matt|White|".
            params.putString("item_variant", fragment.variantName + "|" + fragment.colourName + "|" + packSize);
            params.putString("item_category", product.getCategoryName());
            params.putString("quantity", Integer.toString(fragment.quantity));
            // The formatted price, not the raw one, is logged as the value.
            params.putString("value", friendlyPrice);
            params.putString("color_type", colourType);
            params.putString("currency", LocalizedStrings.get(fragment.getContext(), "firebase_currency_text"));
            AnalyticsTracker.getInstance().logEvent(params, "add_to_cart");
            // The event object is built only when both prices are non-empty. It is kept on
            // fragment.addToCartFbEvent and is not sent from here.
            if (price != null && !price.isEmpty() && friendlyPrice != null && !friendlyPrice.isEmpty()) {
                String contentId = FbEventLogger.buildContentId(fragment.itemId, fragment.colourCode,
                        fragment.hasSelectedColour());
                List contentIds = Collections.singletonList(new FbEventLogger.ContentItem(contentId, fragment.quantity));
                fragment.addToCartFbEvent = new AddToCartFBEvent();
                fragment.addToCartFbEvent.setFbContentList(contentIds);
                fragment.addToCartFbEvent.setProductName(product.getName());
                fragment.addToCartFbEvent.setFriendlyPrice(friendlyPrice);
                // The raw price is first turned into plain numeric text by
                // DecimalUtils.toPlainPrice. Double.parseDouble throws NumberFormatException on
                // any text it cannot parse.
                fragment.addToCartFbEvent.setPrice(
                        Double.parseDouble(DecimalUtils.toPlainPrice(fragment.getContext(), price)));
            }
        } else {
            // The dialog text is the two localized error messages joined by a single space.
            NetworkUtils.showDialog(fragment.requireContext(),
                    LocalizedStrings.get(fragment.getContext(), "akzo_storelocator_network_error_msg") + " "
                    + LocalizedStrings.get(fragment.getContext(), "akzo_storelocator_connection_error_msg"), null);
        }
    }
}
