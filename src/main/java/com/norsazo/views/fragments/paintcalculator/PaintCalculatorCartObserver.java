package com.norsazo.views.fragments.paintcalculator;

import android.view.View;

import com.norsazo.analytics.FbEventLogger;
import com.norsazo.model.fbevent.AddToCartFBEvent;
import com.norsazo.model.shoppingcart.cartdetails.ShoppingCart;
import com.norsazo.utils.CartNotifier;
import com.norsazo.utils.LocalizedStrings;

import io.reactivex.observers.DisposableSingleObserver;

import java.util.List;

/**
 * Success path of the add-to-cart call: it stores the line count, logs the prepared events, and
 * shows the success dialog.
 */
public final class PaintCalculatorCartObserver extends DisposableSingleObserver<Object> {
  public final PaintEstimateFragment fragment;

  public PaintCalculatorCartObserver(PaintEstimateFragment paintEstimateFragment) {
    this.fragment = paintEstimateFragment;
  }

  @Override
  public final void onSuccess(Object obj) {
    ShoppingCart shoppingCart = (ShoppingCart) obj;
    PaintEstimateFragment paintEstimateFragment = fragment;
    paintEstimateFragment.binding.progressLayout.progressBar.setVisibility(View.GONE);
    // Stores the cart line count from the server response.
    paintEstimateFragment.preferenceManager.setInt(
        "total_line_items",
        shoppingCart.getLineItems().size());
    List<AddToCartFBEvent> arrayList = paintEstimateFragment
        .selectedColourList;
    // The events prepared while drawing packs are logged only after the cart call succeeds;
    // entries without a friendly price are skipped.
    if (arrayList != null && arrayList.size() > 0) {
      for (int index = 0; index < paintEstimateFragment.selectedColourList.size(); index++) {
        AddToCartFBEvent addToCartFBEvent = paintEstimateFragment
            .selectedColourList
            .get(index);
        if (addToCartFBEvent != null && addToCartFBEvent.getFriendlyPrice() != null
            && !addToCartFBEvent.getFriendlyPrice().isEmpty()) {
          // The currency comes from the cart response, not from the locale strings.
          FbEventLogger.getInstance(paintEstimateFragment.getContext())
              .logAddToCart(paintEstimateFragment.getContext(), addToCartFBEvent.getFbContentList(),
                  addToCartFBEvent.getProductName(), addToCartFBEvent.getPrice(),
                  shoppingCart.getCurrency());
        }
      }
    }
    CartNotifier.notifyCartUpdated();
    // Assigned but not used afterwards.
    int linesSize = shoppingCart.getLineItems().size();
    String cartAlert = LocalizedStrings.get(paintEstimateFragment.getContext(),
        "tooltips_akzo_products_productdetails_addtocartsuccesstitle");
    String viewCart = LocalizedStrings.get(paintEstimateFragment.getContext(),
        "ecommerce_view_cart_title");
    String goBack = LocalizedStrings.get(paintEstimateFragment.getContext(),
        "ecommerce_continue_shopping_msg");
    // A single listener serves both buttons and tells them apart by view id.
    PaintCalculatorClickListener listener = new PaintCalculatorClickListener(paintEstimateFragment, 1);
    // Buttons are configured after show(), so they must already exist on errorState at this point.
    paintEstimateFragment.errorState.show(paintEstimateFragment.getContext(),
        cartAlert);
    paintEstimateFragment.errorState.positiveButton.setOnClickListener(listener);
    paintEstimateFragment.errorState.negativeButton.setOnClickListener(listener);
    paintEstimateFragment.errorState.positiveButton.
        setText(viewCart);
    paintEstimateFragment.errorState.negativeButton
        .setText(goBack);
  }

  @Override
  public final void onError(Throwable th) {
    PaintEstimateFragment paintEstimateFragment = this.fragment;
    int defaultValue = PaintEstimateFragment.DEFAULT_VALUE;
    paintEstimateFragment.showAddToCartError(th);
  }
}
