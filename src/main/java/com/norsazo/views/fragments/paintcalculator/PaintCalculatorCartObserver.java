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
  public final PaintCalculatorFragment2 fragment;

  public PaintCalculatorCartObserver(PaintCalculatorFragment2 paintCalculatorFragment2) {
    this.fragment = paintCalculatorFragment2;
  }

  @Override
  public final void onSuccess(Object obj) {
    ShoppingCart shoppingCart = (ShoppingCart) obj;
    PaintCalculatorFragment2 paintCalculatorFragment2 = fragment;
    paintCalculatorFragment2.binding.progressLayout.progressBar.setVisibility(View.GONE);
    // Stores the cart line count from the server response.
    paintCalculatorFragment2.preferenceManager.setInt(
        "total_line_items",
        shoppingCart.getLineItems().size());
    List<AddToCartFBEvent> arrayList = paintCalculatorFragment2
        .selectedColourList;
    // The events prepared while drawing packs are logged only after the cart call succeeds;
    // entries without a friendly price are skipped.
    if (arrayList != null && arrayList.size() > 0) {
      for (int index = 0; index < paintCalculatorFragment2.selectedColourList.size(); index++) {
        AddToCartFBEvent addToCartFBEvent = paintCalculatorFragment2
            .selectedColourList
            .get(index);
        if (addToCartFBEvent != null && addToCartFBEvent.getFriendlyPrice() != null
            && !addToCartFBEvent.getFriendlyPrice().isEmpty()) {
          // The currency comes from the cart response, not from the locale strings.
          FbEventLogger.getInstance(paintCalculatorFragment2.getContext())
              .logAddToCart(paintCalculatorFragment2.getContext(), addToCartFBEvent.getFbContentList(),
                  addToCartFBEvent.getProductName(), addToCartFBEvent.getPrice(),
                  shoppingCart.getCurrency());
        }
      }
    }
    CartNotifier.notifyCartUpdated();
    // Assigned but not used afterwards.
    int linesSize = shoppingCart.getLineItems().size();
    String cartAlert = LocalizedStrings.get(paintCalculatorFragment2.getContext(),
        "tooltips_akzo_products_productdetails_addtocartsuccesstitle");
    String viewCart = LocalizedStrings.get(paintCalculatorFragment2.getContext(),
        "ecommerce_view_cart_title");
    String goBack = LocalizedStrings.get(paintCalculatorFragment2.getContext(),
        "ecommerce_continue_shopping_msg");
    // A single listener serves both buttons and tells them apart by view id.
    PaintCalculatorClickListener listener = new PaintCalculatorClickListener(paintCalculatorFragment2, 1);
    // Buttons are configured after show(), so they must already exist on errorState at this point.
    paintCalculatorFragment2.errorState.show(paintCalculatorFragment2.getContext(),
        cartAlert);
    paintCalculatorFragment2.errorState.positiveButton.setOnClickListener(listener);
    paintCalculatorFragment2.errorState.negativeButton.setOnClickListener(listener);
    paintCalculatorFragment2.errorState.positiveButton.
        setText(viewCart);
    paintCalculatorFragment2.errorState.negativeButton
        .setText(goBack);
  }

  @Override
  public final void onError(Throwable th) {
    PaintCalculatorFragment2 paintCalculatorFragment2 = this.fragment;
    int defaultValue = PaintCalculatorFragment2.DEFAULT_VALUE;
    paintCalculatorFragment2.showAddToCartError(th);
  }
}
