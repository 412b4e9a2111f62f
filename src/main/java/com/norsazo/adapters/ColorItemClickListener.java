/*
 * Click listener for one color row. On click it reads the primary label, uid and color id of the
 * entry at index in colors, and hands them with position and index to
 * AllColorsForProducts.onColorSelected on the fragment held by the listener wrapper.
 * ProductsToColorAdapter builds it with the parsed RGB value as position and the row index as
 * index, so position carries a color value rather than a row number.
 */
package com.norsazo.adapters;

import android.view.View;

import com.norsazo.entity.colors.Color;
import com.norsazo.views.fragments.producttocolours.AllColorsForProducts;

import java.util.List;

public final class ColorItemClickListener implements View.OnClickListener {
    public final ProductsToColorAdapter.ProductsToColorListener listener;
    public final int position;
    public final List colors;
    public final int index;

    @Override
    public final void onClick(View it) {
        // colors is a raw List, so each entry is cast to Color; an entry of any other type throws
        // ClassCastException.
        String primaryLabel = ((Color)colors.get(index)).getPrimaryLabel();
        String uid = ((Color)colors.get(index)).getUid();
        String colorId = ((Color)colors.get(index)).getColorId();
        // The listener is cast to a wrapper whose field target must hold the AllColorsForProducts
        // instance, or this throws ClassCastException.
        AllColorsForProducts.onColorSelected(
                (AllColorsForProducts)((androidx.core.view.inputmethod.SharedCallback)listener).target,
                position, primaryLabel, uid, colorId, index);
    }


    public ColorItemClickListener(ProductsToColorAdapter.ProductsToColorListener listener, int position, List colors, int index) {
        super();
        this.listener = listener;
        this.position = position;
        this.colors = colors;
        this.index = index;

    }
}
