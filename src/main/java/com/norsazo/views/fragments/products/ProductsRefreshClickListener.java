/*
 * Handles a tap that reopens the products-for-colour list: it passes the stored colours and colour
 * model to the fragment, then clears pendingColourSelection. Unlike
 * ProductsForColourClickListener, it logs no analytics screen view.
 */
package com.norsazo.views.fragments.products;

import android.view.View;

import com.norsazo.model.ProductToColourModel;

import java.util.List;

public final class ProductsRefreshClickListener implements View.OnClickListener {
    public final ProductDetailFragment fragment;

    public final List colours;

    public final ProductToColourModel toColourModel;

    public ProductsRefreshClickListener(ProductDetailFragment fragment,
                                        List colours,
                                        ProductToColourModel toColourModel) {
        this.fragment = fragment;
        this.colours = colours;
        this.toColourModel = toColourModel;
    }

    @Override
    public void onClick(View v) {
        fragment.openProductsForColour(colours, toColourModel);
        // The flag is reset after the list is opened, as in the colour picker listener.
        fragment.pendingColourSelection = false;
    }
}
