/*
 * Binds a pack size row: quantity, pack size and price TextViews, found by id under a LinearLayout
 * root. inflate and bind both end in the private constructor.
 */
package com.norsazo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cethar.dcs.duluxcolour.R;

public final class LayoutPackSizeBinding {
    private final LinearLayout root;
    public final TextView quantityText;
    public final TextView packSizeText;
    public final TextView priceText;

    private LayoutPackSizeBinding(LinearLayout root) {
        this.root = root;
        this.quantityText = root.findViewById(R.id.quantity_text);
        this.packSizeText = root.findViewById(R.id.pack_size_text);
        this.priceText = root.findViewById(R.id.price_text);
    }

    public static LayoutPackSizeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With attachToParent true, the inflater hands back parent instead of the new row, so the
        // cast and the id lookups act on parent. With false, they act on the inflated row.
        return bind(inflater.inflate(R.layout.layout_pack_size, parent, attachToParent));
    }

    public static LayoutPackSizeBinding bind(View view) {
        return new LayoutPackSizeBinding((LinearLayout) view);
    }

    public LinearLayout getRoot() {
        return root;
    }
}
