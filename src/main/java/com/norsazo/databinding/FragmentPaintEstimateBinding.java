/*
 * Binds the paint estimate screen. It shows the product name, total area, paint unit and estimated
 * quantity, a chosen colour with its swatch, name and code, controls to change or add a colour, an
 * empty message, a result area with price and pack size containers, an add-to-cart button, and a
 * nested progress layout. All references are taken once in the constructor from a FrameLayout
 * root, and inflate is the only way to create the binding.
 */
package com.norsazo.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cethar.dcs.duluxcolour.R;

public final class FragmentPaintEstimateBinding {
    private final FrameLayout root;
    public final TextView productNameText;
    public final TextView totalAreaText;
    public final TextView paintUnitText;
    public final ImageButton infoButton;
    public final TextView estimatedAmountSubtitle;
    public final TextView estimatedQuantityText;
    public final LinearLayout colourContainer;
    /**
     * This swatch is typed LinearLayout, and findViewById casts to the field's type, so the view
     * with id colour_swatch in this layout must be a LinearLayout or the constructor throws
     * ClassCastException.
     */
    public final LinearLayout colourSwatch;
    public final TextView colourNameText;
    public final TextView colourCodeText;
    public final TextView changeColourText;
    public final LinearLayout addColourButton;
    public final ImageView addColourIcon;
    public final TextView emptyView;
    public final LinearLayout resultLayout;
    /**
     * The price and pack size containers are exposed as LinearLayouts, so callers can add or
     * remove child views in them, and those children stack in each container's orientation.
     */
    public final LinearLayout priceContainer;
    public final TextView priceHeader;
    public final LinearLayout packSizeContainer;
    public final FrameLayout addToCartContainer;
    public final Button addToCartButton;
    public final LayoutProgressBinding progressLayout;

    private FragmentPaintEstimateBinding(FrameLayout root) {
        this.root = root;
        this.productNameText = root.findViewById(R.id.product_name_text);
        this.totalAreaText = root.findViewById(R.id.total_area_text);
        this.paintUnitText = root.findViewById(R.id.paint_unit_text);
        this.infoButton = root.findViewById(R.id.info_button);
        this.estimatedAmountSubtitle = root.findViewById(R.id.estimated_amount_subtitle);
        this.estimatedQuantityText = root.findViewById(R.id.estimated_quantity_text);
        this.colourContainer = root.findViewById(R.id.colour_container);
        this.colourSwatch = root.findViewById(R.id.colour_swatch);
        this.colourNameText = root.findViewById(R.id.colour_name_text);
        this.colourCodeText = root.findViewById(R.id.colour_code_text);
        this.changeColourText = root.findViewById(R.id.change_colour_text);
        this.addColourButton = root.findViewById(R.id.add_colour_button);
        this.addColourIcon = root.findViewById(R.id.add_colour_icon);
        this.emptyView = root.findViewById(R.id.empty_view);
        this.resultLayout = root.findViewById(R.id.result_layout);
        this.priceContainer = root.findViewById(R.id.price_container);
        this.priceHeader = root.findViewById(R.id.price_header);
        this.packSizeContainer = root.findViewById(R.id.pack_size_container);
        this.addToCartContainer = root.findViewById(R.id.add_to_cart_container);
        this.addToCartButton = root.findViewById(R.id.add_to_cart_button);
        // The progress view is a nested layout. Its root is found by the id progress_layout and
        // passed to LayoutProgressBinding.bind, so the views inside it are reached through
        // progressLayout rather than as fields here.
        this.progressLayout = LayoutProgressBinding.bind(root.findViewById(R.id.progress_layout));
    }

    public static FragmentPaintEstimateBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflated result is cast to FrameLayout, which with attachToParent false is the root
        // of fragment_paint_estimate.
        return new FragmentPaintEstimateBinding((FrameLayout) inflater.inflate(R.layout.fragment_paint_estimate, parent, attachToParent));
    }

    public FrameLayout getRoot() {
        return root;
    }
}
