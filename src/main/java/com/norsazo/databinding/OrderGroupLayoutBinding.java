/*
 * Binds one order summary row. It holds a product image with a colour indicator, a sub-layout and
 * count for additional items, the order date, and label and value TextViews for the order number,
 * value and status. inflate builds the order_group_layout layout and bind wraps an existing view;
 * both reach the private constructor, which looks each child up once by id.
 */
package com.norsazo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cethar.dcs.duluxcolour.R;

public final class OrderGroupLayoutBinding {
    private final LinearLayout root;
    public final LinearLayout orderLayout;
    public final ImageView productImage;
    public final View colorIndicator;
    public final LinearLayout additionalItemsLayout;
    public final TextView additionalItemsCount;
    public final TextView orderDate;
    public final TextView orderNumberLabel;
    public final TextView orderNumber;
    public final TextView orderValueLabel;
    public final TextView orderValue;
    public final TextView orderStatusLabel;
    public final TextView orderStatus;

    private OrderGroupLayoutBinding(LinearLayout root) {
        this.root = root;
        // orderLayout is the root itself, so orderLayout and getRoot refer to one view.
        this.orderLayout = root;
        this.productImage = root.findViewById(R.id.product_image);
        this.colorIndicator = root.findViewById(R.id.color_indicator);
        // additionalItemsLayout is typed as a LinearLayout, so the view with this id must be one,
        // or the assignment fails with ClassCastException.
        this.additionalItemsLayout = root.findViewById(R.id.additional_items_layout);
        this.additionalItemsCount = root.findViewById(R.id.additional_items_count);
        this.orderDate = root.findViewById(R.id.order_date);
        // Each label field is paired with a value field, so the label and the value can be set
        // separately.
        this.orderNumberLabel = root.findViewById(R.id.order_number_label);
        this.orderNumber = root.findViewById(R.id.order_number);
        this.orderValueLabel = root.findViewById(R.id.order_value_label);
        this.orderValue = root.findViewById(R.id.order_value);
        this.orderStatusLabel = root.findViewById(R.id.order_status_label);
        this.orderStatus = root.findViewById(R.id.order_status);
    }

    public static OrderGroupLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating unattached and adding by hand means bind gets the row rather than parent;
        // parent must be non-null when attachToParent is true.
        View view = inflater.inflate(R.layout.order_group_layout, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static OrderGroupLayoutBinding bind(View view) {
        return new OrderGroupLayoutBinding((LinearLayout) view);
    }

    public LinearLayout getRoot() {
        return root;
    }
}
