/*
 * Glide request listener for an order card image that updates the card's color indicator once the
 * load ends. On success it shows the indicator filled with colorHex, or hides it when colorHex is
 * null or empty. On failure it puts the no-product drawable behind the image view and hides the
 * indicator. Both callbacks return false, so Glide still applies the result to the target itself.
 */
package com.norsazo.adapters;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.norsazo.utils.ColorCodes;
import com.norsazo.utils.StringUtils;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.cethar.dcs.duluxcolour.R;

public final class OrderImageRequestListener implements RequestListener<Drawable> {
    public final OrderHistoryAdapter.OrderHistoryViewHolder holder;
    public final String colorHex;

    public OrderImageRequestListener(OrderHistoryAdapter.OrderHistoryViewHolder holder, String colorHex) {
        this.holder = holder;
        this.colorHex = colorHex;

    }

    @Override
    public final boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource,
                                         boolean isFirstResource) {

        // colorHex was chosen from the same line item as the image when the request was built, so
        // it is fixed for this request.
        if (StringUtils.isNullOrEmpty(colorHex)) {
            holder.binding.colorIndicator.setVisibility(View.GONE);
        } else {
            holder.binding.colorIndicator.setVisibility(View.VISIBLE);
            holder.binding.colorIndicator.setBackgroundColor(ColorCodes.parse(colorHex));
        }
        return false;
    }

    @Override
    public final boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {

        holder.binding.productImage.setBackgroundResource(R.drawable.ic_order_no_product_image);
        holder.binding.colorIndicator.setVisibility(View.GONE);
        return false;
    }
}
