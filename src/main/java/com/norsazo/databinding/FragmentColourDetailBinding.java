/*
 * Binds the single-colour detail screen. Its swatch, name and code labels and its back, share,
 * save and find-products buttons are kept as fields, each found once by id under a LinearLayout
 * root. Lookups happen only in the constructor, so if root's children are later replaced the
 * fields still point at the first views found.
 */
package com.norsazo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cethar.dcs.duluxcolour.R;

public final class FragmentColourDetailBinding {
    private final LinearLayout root;
    /**
     * The swatch is typed as plain View, so a colour is shown on it through View methods such as
     * setBackgroundColor.
     */
    public final View colourSwatch;
    public final TextView colourName;
    public final TextView colourCode;
    public final Button backButton;
    public final Button shareButton;
    public final Button saveButton;
    public final Button findProductsButton;

    private FragmentColourDetailBinding(LinearLayout root) {
        this.root = root;
        this.colourSwatch = root.findViewById(R.id.colour_swatch);
        this.colourName = root.findViewById(R.id.colour_name);
        this.colourCode = root.findViewById(R.id.colour_code);
        this.backButton = root.findViewById(R.id.back_button);
        this.shareButton = root.findViewById(R.id.share_button);
        this.saveButton = root.findViewById(R.id.save_button);
        this.findProductsButton = root.findViewById(R.id.find_products_button);
    }

    /**
     * The binding can only be created here. The inflated result is cast to LinearLayout, which
     * with attachToParent false is the layout's root.
     */
    public static FragmentColourDetailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new FragmentColourDetailBinding((LinearLayout) inflater.inflate(R.layout.fragment_colour_detail, parent, attachToParent));
    }

    public LinearLayout getRoot() {
        return root;
    }
}
