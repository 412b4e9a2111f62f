/*
 * Handles the result of an add-to-cart request as a single-value observer. On success it treats
 * the value as the updated ShoppingCart, stores its line-item count, lets the fragment refresh
 * from the cart, hides the loading indicator, and shows the add-to-cart dialog. When the feature
 * flag is on, it also tracks an "addToCart" event on the host activity. On error it shows the
 * fragment's message banner with only an OK button.
 */
package com.norsazo.views.fragments.products;

import android.view.View;

import com.norsazo.model.shoppingcart.cartdetails.ShoppingCart;
import com.norsazo.utils.LoadingIndicator;
import com.norsazo.utils.LocalizedStrings;
import com.norsazo.views.activities.MainActivity;

import io.reactivex.observers.DisposableSingleObserver;
import app.ui.listeners.ClickDispatcher;
import app.ui.listeners.ClickDispatcher2;

public final class AddToCartFailureObserver extends DisposableSingleObserver<Object> {
    public final ProductDetailFragment fragment;

    public AddToCartFailureObserver(ProductDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object o) {
        // The emitted value must be a ShoppingCart, or the cast throws ClassCastException.
        ShoppingCart shoppingCart = (ShoppingCart) o;
        // The stored count is the number of line items, not the total quantity. A cart with 3
        // lines of 2 units each stores 3.
        fragment.preferences.setInt("total_line_items", shoppingCart.getLineItems().size());
        ProductDetailFragment.onCartUpdated(fragment, shoppingCart);
        // The loading indicator is hidden before the dialog opens, so the dialog is not covered by
        // it.
        LoadingIndicator.hide();

        ProductDetailFragment.showAddToCartDialog(fragment,
                LocalizedStrings.get(fragment.getContext(), "tooltips_akzo_products_productdetails_addtocartsuccesstitle"),
                LocalizedStrings.get(fragment.getContext(), "ecommerce_view_cart_title"),
                LocalizedStrings.get(fragment.getContext(), "ecommerce_continue_shopping_msg"), new ClickDispatcher2(this, 21)
        );

        // getActivity() returns null once the fragment is detached, so tracking is skipped in that
        // case.
        MainActivity activity = (MainActivity) fragment.getActivity();
        if (activity != null) {
            if (fragment.featureConfig.isEnabled()) {
                activity.eventTracker.trackEvent("addToCart");
            }
        }

    }

    @Override
    public void onError(Throwable e) {
        // The banner is shown before its buttons are changed, so the OK text and the hidden second
        // button are applied to the dialog that was just opened.
        fragment.messageBanner.show(
                fragment.getContext(),
                LocalizedStrings.get(fragment.getActivity(), "ecommerce_product_add_to_cart_failed_msg")
        );
        // change the rectangle button text to Ok
        fragment.messageBanner.positiveButton.setOnClickListener(new ClickDispatcher(fragment.messageBanner.dialog, 18));
        fragment.messageBanner.positiveButton.setText(LocalizedStrings.get(
                fragment.getContext(),
                "workspace_ok"));

        // hide the rectangle buttons right side button
        fragment.messageBanner.negativeButton.setVisibility(View.GONE);
    }
}
