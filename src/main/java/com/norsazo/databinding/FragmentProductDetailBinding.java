/*
 * Binds the product detail screen. It has a product image, name and description, a colour swatch
 * with name and label, a tints list with a toggle, a products-for-colour link, a pack RadioGroup,
 * decrease and increase buttons with a quantity label, an add-to-cart button, a paint calculator
 * section and a nested progress layout. Every reference is looked up once from the FrameLayout
 * root in the constructor, which inflate calls.
 */
package com.norsazo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cethar.dcs.duluxcolour.R;
import com.norsazo.framework.base.SimpleTextView;

public final class FragmentProductDetailBinding {
    private final FrameLayout root;
    public final ImageView productImage;
    public final TextView productName;
    public final TextView productDescription;
    public final View colorSwatch;
    public final TextView colorName;
    public final TextView colorLabel;
    public final RecyclerView tintsList;
    /**
     * Both of these fields are typed SimpleTextView, so the views with these ids must be that
     * class or the constructor throws ClassCastException.
     */
    public final SimpleTextView tintsToggle;
    public final SimpleTextView productsForColour;
    /**
     * Because packGroup is a RadioGroup, at most one RadioButton placed directly in it is checked
     * at a time, and getCheckedRadioButtonId reports which one, or -1 when none is checked.
     */
    public final RadioGroup packGroup;
    public final Button decreaseQuantityButton;
    /**
     * The binding stores no count, so the quantity shown exists only in this label's text and in
     * whatever value the caller keeps.
     */
    public final TextView quantityText;
    public final Button increaseQuantityButton;
    public final Button addToCartButton;
    public final LinearLayout paintCalculatorLayout;
    public final Button paintCalculatorButton;
    public final LayoutProgressBinding progressLayout;

    private FragmentProductDetailBinding(FrameLayout root) {
        this.root = root;
        this.productImage = root.findViewById(R.id.product_image);
        this.productName = root.findViewById(R.id.product_name);
        this.productDescription = root.findViewById(R.id.product_description);
        this.colorSwatch = root.findViewById(R.id.color_swatch);
        this.colorName = root.findViewById(R.id.color_name);
        this.colorLabel = root.findViewById(R.id.color_label);
        this.tintsList = root.findViewById(R.id.tints_list);
        this.tintsToggle = root.findViewById(R.id.tints_toggle);
        this.productsForColour = root.findViewById(R.id.products_for_colour);
        this.packGroup = root.findViewById(R.id.pack_group);
        this.decreaseQuantityButton = root.findViewById(R.id.decrease_quantity_button);
        this.quantityText = root.findViewById(R.id.quantity_text);
        this.increaseQuantityButton = root.findViewById(R.id.increase_quantity_button);
        this.addToCartButton = root.findViewById(R.id.add_to_cart_button);
        this.paintCalculatorLayout = root.findViewById(R.id.paint_calculator_layout);
        this.paintCalculatorButton = root.findViewById(R.id.paint_calculator_button);
        // The nested progress layout is found by the id progress_layout and wrapped by
        // LayoutProgressBinding.bind, so its inner views are reached through progressLayout.
        this.progressLayout = LayoutProgressBinding.bind(root.findViewById(R.id.progress_layout));
    }

    public static FragmentProductDetailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The binding can only be created here. The inflated result is cast to FrameLayout, which
        // with attachToParent false is the layout's root.
        return new FragmentProductDetailBinding((FrameLayout) inflater.inflate(R.layout.fragment_product_detail, parent, attachToParent));
    }

    public FrameLayout getRoot() {
        return root;
    }
}
