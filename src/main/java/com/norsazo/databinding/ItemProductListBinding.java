/*
 * Wraps one product list row so callers use typed fields instead of repeated lookups. bind casts
 * the given view to its LinearLayout root, and the private constructor finds the image, name and
 * colour indicator children by id once. A missing id leaves its field null.
 */
package com.norsazo.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cethar.dcs.duluxcolour.R;

public final class ItemProductListBinding {
    public final LinearLayout productItemLayout;
    public final ImageView productImage;
    public final TextView productName;
    public final View colorIndicator;

    private ItemProductListBinding(LinearLayout root) {
        this.productItemLayout = root;
        this.productImage = root.findViewById(R.id.product_image);
        this.productName = root.findViewById(R.id.product_name);
        this.colorIndicator = root.findViewById(R.id.color_indicator);
    }

    public static ItemProductListBinding bind(View view) {
        // The cast throws ClassCastException when the view passed is not a LinearLayout.
        return new ItemProductListBinding((LinearLayout) view);
    }

    public LinearLayout getRoot() {
        return productItemLayout;
    }
}
