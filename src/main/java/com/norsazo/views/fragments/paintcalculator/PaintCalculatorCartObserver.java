/*
 * Receives the result of an add-to-cart request for the paint estimate. On success it hides the
 * spinner, saves the cart's line-item count, logs one add-to-cart analytics event per prepared
 * event with a non-empty friendly price, signals a cart update and shows a confirmation dialog
 * whose two buttons go to PaintCalculatorClickListener action 1. On error it hands the throwable
 * to the fragment's showAddToCartError.
 */
package com.norsazo.views.fragments.paintcalculator;

import android.view.View;

import com.norsazo.analytics.FbEventLogger;
import com.norsazo.model.fbevent.AddToCartFBEvent;
import com.norsazo.model.shoppingcart.cartdetails.ShoppingCart;
import com.norsazo.utils.CartNotifier;
import com.norsazo.utils.LocalizedStrings;

import io.reactivex.observers.DisposableSingleObserver;

public final class PaintCalculatorCartObserver extends DisposableSingleObserver<Object> {
  public final PaintEstimateFragment fragment;

  public PaintCalculatorCartObserver(PaintEstimateFragment paintEstimateFragment) {
    this.fragment = paintEstimateFragment;
  }

  @Override
  public final void onSuccess(Object result) {
    // The single result is cast to ShoppingCart, so any other type throws ClassCastException here.
    ShoppingCart shoppingCart = (ShoppingCart) result;
    fragment.binding.progressLayout.progressBar.setVisibility(View.GONE);
    // Saves the number of line items, not summed quantities: one line of three tins stores 1.
    fragment.preferenceManager.setInt(
        "total_line_items",
        shoppingCart.getLineItems().size());
    // addToCartEvents is filled by PaintCalculatorConsumer while it lays out the pack rows; a null
    // or empty list just skips logging.
    if (fragment.addToCartEvents != null && fragment.addToCartEvents.size() > 0) {
      for (int index = 0; index < fragment.addToCartEvents.size(); index++) {
        AddToCartFBEvent addToCartFBEvent = fragment
            .addToCartEvents
            .get(index);
        if (addToCartFBEvent != null && addToCartFBEvent.getFriendlyPrice() != null
            && !addToCartFBEvent.getFriendlyPrice().isEmpty()) {
          // The currency comes from the returned cart, not from the event.
          FbEventLogger.getInstance(fragment.getContext())
              .logAddToCart(fragment.getContext(), addToCartFBEvent.getFbContentList(),
                  addToCartFBEvent.getProductName(), addToCartFBEvent.getPrice(),
                  shoppingCart.getCurrency());
        }
      }
    }
    CartNotifier.notifyCartUpdated();
    String cartAlert = LocalizedStrings.get(fragment.getContext(),
        "tooltips_akzo_products_productdetails_addtocartsuccesstitle");
    String viewCart = LocalizedStrings.get(fragment.getContext(),
        "ecommerce_view_cart_title");
    String goBack = LocalizedStrings.get(fragment.getContext(),
        "ecommerce_continue_shopping_msg");
    // One listener instance serves both buttons and tells them apart by view id.
    PaintCalculatorClickListener listener = new PaintCalculatorClickListener(fragment, 1);
    // Buttons are configured after show(), so they must already exist on messageDialog at this point.
    fragment.messageDialog.show(fragment.getContext(),
        cartAlert);
    fragment.messageDialog.positiveButton.setOnClickListener(listener);
    fragment.messageDialog.negativeButton.setOnClickListener(listener);
    fragment.messageDialog.positiveButton.
        setText(viewCart);
    fragment.messageDialog.negativeButton
        .setText(goBack);
  }

  @Override
  public final void onError(Throwable error) {
    this.fragment.showAddToCartError(error);
  }
}
