/*
 * RxJava completion action that hides a fragment's progress bar, with the int action choosing the
 * fragment type: 0 for PaintEstimateFragment, 1 for PaymentFragment and any other value for
 * ShoppingCartFragment. The target is cast when run, so a fragment that doesn't match its action
 * throws ClassCastException.
 */
package com.norsazo.views.fragments.paintcalculator;

import android.view.View;

import com.norsazo.framework.base.BaseFragment;
import com.norsazo.views.fragments.shoppingcart.PaymentFragment;
import com.norsazo.views.fragments.shoppingcart.ShoppingCartFragment;

import io.reactivex.functions.Action;

public final class ShoppingCartHideRunnable implements Action {

  public final int action;
  public final BaseFragment target;
  public ShoppingCartHideRunnable(BaseFragment target, int action) {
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
        PaymentFragment paymentFragment = (PaymentFragment) this.target;
        paymentFragment.binding.progressLayout.progressBar.setVisibility(View.GONE);
        return;
      default:
        ((ShoppingCartFragment) target)
            .binding.progressLayout.progressBar.setVisibility(View.GONE);
    }
  }
}
