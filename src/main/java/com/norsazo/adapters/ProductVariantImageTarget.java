/*
 * Custom Glide target for a product variant row. It puts the loaded drawable into the holder's
 * image view, then shows the variant's color in the color view, or hides that view when the hex is
 * null or empty. On failure it sets the no-product drawable as the image view's background and
 * hides the color view. onLoadCleared leaves the views as they are.
 */
package com.norsazo.adapters;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.norsazo.model.shoppingcart.cartdetails.ProductVariant;
import com.norsazo.utils.ColorCodes;
import com.norsazo.utils.StringUtils;
import com.cethar.dcs.duluxcolour.R;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

public final class ProductVariantImageTarget extends CustomTarget<Drawable> {
    public final ProductVariantAdapter.ProductVariantViewHolder holder;
    public final ProductVariant variant;

    @Override
    public void onLoadCleared(Drawable placeholder) {
    }

    @Override
    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {

        // The image is set before the color check, so it is shown even when the color view ends up
        // hidden.
        this.holder.imageView.setImageDrawable(resource);
        String colorHex = variant.getColorHex();
        if (StringUtils.isNullOrEmpty(colorHex)) {
            holder.colorView.setVisibility(View.GONE);
            return;
        } else {
            holder.colorView.setVisibility(View.VISIBLE);
            holder.colorView.setBackgroundColor(ColorCodes.parse(colorHex));
        }
    }

    @Override
    public void onLoadFailed(Drawable errorDrawable) {
        this.holder.imageView.setBackgroundResource(R.drawable.ic_order_no_product_image);
        this.holder.colorView.setVisibility(View.GONE);
    }

    public ProductVariantImageTarget(ProductVariantAdapter.ProductVariantViewHolder holder, ProductVariant variant) {
        super();
        this.holder = holder;
        this.variant = variant;

    }
}
