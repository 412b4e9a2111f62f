/*
 * Handles a tap that opens the products available for a colour. It logs a screen view named
 * "products_for_colour" and attributed to ColourPickerFragment. It then asks the fragment to open
 * the list for the stored colours and colour model, and finally clears the fragment's
 * pendingColourSelection flag.
 */
package com.norsazo.views.fragments.products;

import android.view.View;

import com.norsazo.analytics.AnalyticsTracker;
import com.norsazo.model.ProductToColourModel;
import com.norsazo.views.fragments.colours.ColourPickerFragment;

import java.util.List;

public final class ProductsForColourClickListener implements View.OnClickListener {
    public final ProductDetailFragment fragment;

    public final List colours;

    public final ProductToColourModel toColourModel;

    public ProductsForColourClickListener(ProductDetailFragment fragment,
                                          List colours,
                                          ProductToColourModel toColourModel) {
        this.fragment = fragment;
        this.colours = colours;
        this.toColourModel = toColourModel;
    }

    @Override
    public void onClick(View v) {
        // The analytics screen view is logged before navigation starts.
        AnalyticsTracker.getInstance().logScreenView(ColourPickerFragment.class, "products_for_colour");
        fragment.openProductsForColour(colours, toColourModel);
        // The flag is cleared only after openProductsForColour returns.
        fragment.pendingColourSelection = false;
    }
}
