/*
 * Hides the loading spinner of one of several fragments when an RxJava completion fires. The int
 * action fixed at construction picks the type that target is cast to, so a target that doesn't
 * match its action throws ClassCastException when run.
 */
package com.norsazo.views.fragments.paintcalculator;

import android.view.View;

import com.norsazo.views.fragments.products.ProductDetailFragment;
import com.norsazo.views.fragments.shoppingcart.PaymentFragment;

import io.reactivex.functions.Action;

public final class CalculatorHideRunnable implements Action {

  public final int action;
  public final Object target;
  public CalculatorHideRunnable(Object target, int action) {
    this.action = action;
    this.target = target;
  }

  @Override
  public final void run() {
    // Action 0 expects a PaintEstimateFragment, 1 a ProductDetailFragment and 2 a PaymentFragment,
    // and each of these only sets that fragment's progressBar to GONE.
    switch (this.action) {
      case 0:
        ((PaintEstimateFragment) this.target)
            .binding.progressLayout.progressBar.setVisibility(View.GONE);
        return;
      case 1:
        ProductDetailFragment productDetailFragment = (ProductDetailFragment) this.target;
        productDetailFragment.binding.progressLayout.progressBar.setVisibility(View.GONE);
        return;
      case 2:
        PaymentFragment paymentFragment = (PaymentFragment) this.target;
        paymentFragment.binding.progressLayout.progressBar.setVisibility(View.GONE);
        return;
      default:
        ((com.google.firebase.inappmessaging.internal.q) this.target).j = true;
    }
  }
}
