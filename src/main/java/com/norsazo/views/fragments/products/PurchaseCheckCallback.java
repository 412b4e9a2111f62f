/*
 * Runs when the user confirms a network-related prompt. It checks through AccountManager that the
 * user is logged in for the given activity name, and only then lets the fragment proceed with the
 * product.
 */
package com.norsazo.views.fragments.products;

import com.norsazo.entity.brands.Products;
import com.norsazo.utils.AccountManager;
import com.norsazo.utils.NetworkUtils;

public final class PurchaseCheckCallback implements NetworkUtils.Callback {
    public final ProductDetailFragment fragment;

    public final AccountManager utils;

    /**
     * Passed to verifyLogin together with the fragment's activity.
     */
    public final String activityName;

    public final Products product;

    public PurchaseCheckCallback(ProductDetailFragment fragment,
                                 AccountManager utils,
                                 String activityName,
                                 String title,
                                 Products product) {
        this.fragment = fragment;
        this.utils = utils;
        this.activityName = activityName;
        this.product = product;
    }

    @Override
    public void onConfirm() {
        // When verifyLogin returns false, nothing more happens in this callback.
        if (utils.verifyLogin(fragment.requireActivity(), activityName)) {
            fragment.proceedWithProduct(product);
        }
    }
}
