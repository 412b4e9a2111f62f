/*
 * Serves as an RxJava completion Action. target is cast according to type, so the object passed in
 * must be the class that its type expects, or run throws ClassCastException.
 */
package com.norsazo.views.activities;

import android.view.View;

import io.reactivex.functions.Action;

import com.norsazo.utils.LocalizedStrings;
import com.norsazo.views.fragments.shoppingcart.CartProgressFragment;
import com.norsazo.views.fragments.shoppingcart.ShoppingCartFragment;

/**
 * Completion counterpart to ActivityResultConsumer: 0 reports a failed product deep link, 1 hides
 * the CartProgressFragment progress view, and any other value hides the ShoppingCartFragment
 * progress view.
 */
public final class ActivityResultAction implements Action {
    public final Object target;
    public final int type;

    public ActivityResultAction(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void run() {
        // Type 0 repeats the null product id branch of ActivityResultConsumer: it selects
        // navigation item 1, calls showMessage(3, null) and shows the localized
        // errormessages_deeplink_product text.
        if (this.type == 0) {
            MainActivity mainActivity = (MainActivity) this.target;
            mainActivity.selectNavigationItem(1);
            mainActivity.showMessage(3, null);
            mainActivity.showError(LocalizedStrings.get(mainActivity, "errormessages_deeplink_product"));
        } else if (this.type != 1) {
            ((ShoppingCartFragment) this.target).binding.progressLayout.progressBar.setVisibility(View.GONE);
        } else {
            ((CartProgressFragment) this.target).binding.progressLayout.progressBar.setVisibility(View.GONE);
        }
    }
}
