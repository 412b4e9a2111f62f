/*
 * Binds the row layout that lists colours for the colour visualizer. Its swatch and colour name
 * views are kept as fields, each looked up once under a LinearLayout root.
 */
package com.norsazo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cethar.dcs.duluxcolour.R;

public final class AdapterProductsToColorVisualizerBinding {
    private final LinearLayout root;
    public final View colorSwatch;
    public final TextView colorName;

    private AdapterProductsToColorVisualizerBinding(LinearLayout root) {
        this.root = root;
        this.colorSwatch = root.findViewById(R.id.color_swatch);
        this.colorName = root.findViewById(R.id.color_name);
    }

    /**
     * Inflating with attach set to false and calling addView afterwards means bind gets the row
     * and not parent. When attachToParent is true, parent must be non-null or addView throws.
     */
    public static AdapterProductsToColorVisualizerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.adapter_products_to_color_visualizer, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static AdapterProductsToColorVisualizerBinding bind(View view) {
        return new AdapterProductsToColorVisualizerBinding((LinearLayout) view);
    }

    public LinearLayout getRoot() {
        return root;
    }
}
