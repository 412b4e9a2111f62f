/*
 * Lists the line items of an order in a RecyclerView, each row showing the product variant's name,
 * the quantity and an image that Glide loads asynchronously. The list passed to the constructor is
 * kept as given, so the row count follows it. The loaded image goes to a
 * ProductVariantImageTarget, which is given both the holder and the variant.
 */
package com.norsazo.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.cethar.dcs.duluxcolour.R;
import com.norsazo.model.shoppingcart.cartdetails.LineItem;
import com.norsazo.model.shoppingcart.cartdetails.ProductVariant;

import java.util.List;

import app.ui.common.widget.adapter.view.inflate.ViewInflater;

/**
 * The lines of an order: each pack with its image, colour and quantity.
 */
public final class ProductVariantAdapter extends RecyclerView.Adapter<ProductVariantAdapter.ProductVariantViewHolder> {
    public final List<LineItem> items;

    public ProductVariantAdapter(List<LineItem> items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public ProductVariantViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ProductVariantViewHolder(ViewInflater.inflate(parent, R.layout.item_product_variant, parent, false));
    }

    @Override
    public void onBindViewHolder(ProductVariantViewHolder holder, int position) {
        LineItem item = items.get(position);
        ProductVariant variant = item.getProductVariant();
        holder.nameText.setText(variant.getName());
        // String.valueOf is needed because an int passed to setText would be read as a string
        // resource id.
        holder.quantityText.setText(String.valueOf(item.getQuantity()));
        // A new target is built on each bind with this row's holder and variant, so the load
        // result carries the row it was requested for.
        Glide.with(holder.imageView.getContext()).load(variant.getDisplayImage())
                .into(new ProductVariantImageTarget(holder, variant));
    }

    public static final class ProductVariantViewHolder extends RecyclerView.ViewHolder {
        public final ImageView imageView;
        public final View colorView;
        public final TextView nameText;
        public final TextView quantityText;

        public ProductVariantViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.variant_image);
            colorView = itemView.findViewById(R.id.variant_colour);
            nameText = itemView.findViewById(R.id.variant_name);
            quantityText = itemView.findViewById(R.id.variant_quantity);
        }
    }
}
