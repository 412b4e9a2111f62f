/*
 * Handles the result of an add-to-cart request as a single-value observer. On success it reads the
 * updated ShoppingCart, saves its line-item count in preferences, passes the cart to the fragment,
 * hides the loading indicator, and offers the view-cart or continue-shopping dialog. It also
 * tracks "addToCart" on the host activity when the feature flag is enabled. On failure it reuses
 * the fragment's message banner as a one-button OK notice.
 */
package com.norsazo.views.fragments.products;

import android.view.View;

import com.norsazo.model.shoppingcart.cartdetails.ShoppingCart;
import com.norsazo.utils.LoadingIndicator;
import com.norsazo.utils.LocalizedStrings;
import com.norsazo.views.activities.MainActivity;

import app.ui.listeners.ClickDispatcher;
import io.reactivex.observers.DisposableSingleObserver;

public final class AddToCartSuccessObserver extends DisposableSingleObserver<Object> {

    public final ProductDetailFragment fragment;

    public AddToCartSuccessObserver(ProductDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object o) {
        // Casts without a check, so any value other than a ShoppingCart throws ClassCastException.
        ShoppingCart shoppingCart = (ShoppingCart) o;
        // Saved under "total_line_items" as the size of the line-item list. For example, two
        // distinct products give 2 whatever their quantities.
        fragment.preferences.setInt("total_line_items", shoppingCart.getLineItems().size());
        ProductDetailFragment.onCartUpdated(fragment, shoppingCart);
        LoadingIndicator.hide();

        // The dialog's click handling is a ClickDispatcher bound to this observer.
        ProductDetailFragment.showAddToCartDialog(fragment,
                LocalizedStrings.get(fragment.getContext(), "tooltips_akzo_products_productdetails_addtocartsuccesstitle"),
                LocalizedStrings.get(fragment.getContext(), "ecommerce_view_cart_title"),
                LocalizedStrings.get(fragment.getContext(), "ecommerce_continue_shopping_msg"), new ClickDispatcher(this, 21)
        );

        MainActivity activity = (MainActivity) fragment.getActivity();
        // Skips tracking when the fragment is no longer attached, since getActivity() then returns
        // null.
        if (activity != null) {
            if (fragment.featureConfig.isEnabled()) {
                activity.eventTracker.trackEvent("addToCart");
            }
        }

    }

    @Override
    public void onError(Throwable e) {
        // The user sees only the generic failure banner.
        fragment.messageBanner.show(
                fragment.getContext(),
                LocalizedStrings.get(fragment.getActivity(), "ecommerce_product_add_to_cart_failed_msg")
        );
        // change the rectangle button text to Ok
        fragment.messageBanner.positiveButton.setOnClickListener(new ClickDispatcher(fragment.messageBanner.dialog, 18));
        // The positive button's listener and text are both replaced each time an error arrives.
        fragment.messageBanner.positiveButton.setText(LocalizedStrings.get(
                fragment.getContext(),
                "workspace_ok"));

        // hide the rectangle buttons right side button
        fragment.messageBanner.negativeButton.setVisibility(View.GONE);
    }
}
