/*
 * RxJava completion action that ends a loading state on one of three fragment types, picked by the
 * action code and cast when run. Action 0 hides PaintEstimateFragment's progress bar, while any
 * value other than 0 and 1 hides ShoppingCartFragment's progressOverlay rather than a progressBar.
 */
package com.norsazo.views.fragments.paintcalculator;

import android.view.View;

import com.norsazo.framework.base.BaseFragment;
import com.norsazo.views.fragments.shoppingcart.CheckoutPaymentFragment;
import com.norsazo.views.fragments.shoppingcart.ShoppingCartFragment;

import io.reactivex.functions.Action;

/**
 * Action 1 also reveals the content layout once loading ends; the other
 * actions only hide progress.
 */
public final class ShoppingCartVisibilityRunnable implements Action {

  public final int action;
  public final BaseFragment target;
  public ShoppingCartVisibilityRunnable(BaseFragment target, int action) {
    this.action = action;
    this.target = target;
  }

  @Override
  public final void run() {
    switch (this.action) {
      case 0:
        ((PaintEstimateFragment) this.target)
            .binding.progressLayout.progressBar.setVisibility(View.GONE);
        return;
      case 1:
        // A target that isn't a CheckoutPaymentFragment throws ClassCastException here, before any
        // view changes.
        CheckoutPaymentFragment paymentFragment = (CheckoutPaymentFragment) this.target;
        paymentFragment.binding.progressLayout.progressBar.setVisibility(View.GONE);
        paymentFragment.binding.contentLayout.setVisibility(View.VISIBLE);
        return;
      default:
        ((ShoppingCartFragment) this.target)
            .binding.progressLayout.progressOverlay.setVisibility(View.GONE);
    }
  }
}
