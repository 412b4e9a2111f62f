/*
 * Decides from a list of testers whether to offer the paint calculator for the selected product.
 * It shows the calculator layout and wires its button when three things hold: the product has a
 * positive spreading rate and coat count, a colour id is set, and the product id is not in the
 * tester list. Completion and errors are ignored, and this observer only ever shows the layout,
 * never hides it.
 */
package com.norsazo.views.fragments.products;

import android.view.View;

import app.core.lib.shared.ui.adapter.AvailabilityClickListener;

import com.norsazo.entity.brands.Products;
import com.norsazo.entity.testers.Testers;
import com.norsazo.utils.StringUtils;

import java.util.Iterator;
import java.util.List;
import io.reactivex.observers.DisposableObserver;

public final class ProductAvailabilityObserver extends DisposableObserver<Object> {
    public final ProductDetailFragment fragment;

    public final ProductSelection selection;

    public ProductAvailabilityObserver(ProductDetailFragment fragment,
                                       ProductSelection selection) {
        this.fragment = fragment;
        this.selection = selection;
    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onNext(Object o) {
        // Each element must be a Testers instance, or the cast in the loop throws
        // ClassCastException.
        List testers = (List) o;
        Products product = selection.product;
        // A spreading rate of 0.0 or no coats means no calculator. A blank or null colour id also
        // stops it.
        if (product.getSpreadingRate() > 0.0F && product.getNumberOfCoats() > 0
                && !StringUtils.isNullOrBlank(selection.colourId)) {
            String productId = product.getProductId();
            Iterator iterator = testers.iterator();
            boolean foundTester = false;
            // Product ids are compared ignoring case, and the loop stops at the first match. An
            // empty tester list counts as no match.
            while (iterator.hasNext()) {
                if (((Testers) iterator.next()).getProductId().equalsIgnoreCase(productId)) {
                    foundTester = true;
                    break;
                }
            }
            // the paint calculator is only offered for products that are not testers
            if (!foundTester) {
                fragment.binding.paintCalculatorLayout.setVisibility(View.VISIBLE);
                // The button listener gets this fragment and the same selection, built with action
                // code 7.
                fragment.binding.paintCalculatorButton.setOnClickListener(
                        new AvailabilityClickListener(7, fragment, selection));
            }
        }
    }

    @Override
    public void onError(Throwable throwable) {
    }
}
