/*
 * Gives one row of the inspiration colour palette list its swatch view and its colour name label
 * as fields. Both are found once by id under a LinearLayout root.
 */
package com.norsazo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cethar.dcs.duluxcolour.R;

public final class AdapterColorPaletteForInspirationBinding {
    private final LinearLayout root;
    public final View colorSwatch;
    public final TextView colorName;

    private AdapterColorPaletteForInspirationBinding(LinearLayout root) {
        this.root = root;
        this.colorSwatch = root.findViewById(R.id.color_swatch);
        this.colorName = root.findViewById(R.id.color_name);
    }

    /**
     * The row is inflated against parent without being attached, so it takes its layout params
     * from parent and bind always receives the row itself. It is added with addView only when
     * attachToParent is true, and in that case a null parent throws NullPointerException.
     */
    public static AdapterColorPaletteForInspirationBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.adapter_color_pallete_for_inspiration, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static AdapterColorPaletteForInspirationBinding bind(View view) {
        return new AdapterColorPaletteForInspirationBinding((LinearLayout) view);
    }

    public LinearLayout getRoot() {
        return root;
    }
}
