/*
 * Paged RecyclerView adapter that shows one card per shopping cart, with order number, total,
 * status, completion date and a product image with a color indicator. PagingDataAdapter supplies
 * items through getItem. DIFF_CALLBACK decides identity by cart number and change by state and
 * display total. Binding formats the UTC completion timestamp as day/month/year, styles the status
 * by its state, picks an image from the line items and hands the Glide result to an
 * OrderImageRequestListener, which sets the color indicator or a fallback image. Clicking a card
 * creates a DialogDismissListener with the code 1, this adapter and the cart.
 */
package com.norsazo.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;

import androidx.core.content.ContextCompat;
import androidx.paging.PagingDataAdapter;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.norsazo.databinding.OrderGroupLayoutBinding;
import com.norsazo.model.shoppingcart.cartdetails.LineItem;
import com.norsazo.model.shoppingcart.cartdetails.ShoppingCart;
import com.norsazo.utils.LocalizedStrings;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.cethar.dcs.duluxcolour.R;

import app.ui.common.widget.adapter.view.inflate.ViewInflater;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;
import java.util.TimeZone;

public final class OrderHistoryAdapter extends PagingDataAdapter {
   public static final DiffUtil.ItemCallback DIFF_CALLBACK;
   public OrderHistoryAdapter.OrderHistoryListener listener;
   /**
    * Kept for localized string lookups, color and drawable resources, and Glide requests on every
    * bind.
    */
   public Context context;

   /**
    * Joins label and value with a spaced colon; for example, label Order and value 42 give "Order
    * : 42". The three label fields get an empty value, which leaves them as "label : ".
    */
   public final String formatLabel(String label, String value) {
      SpannableStringBuilder builder = new SpannableStringBuilder(label);
      builder.append(" : ");
      builder.append(value);
      return builder.toString();
   }

   @Override
   public void onBindViewHolder(RecyclerView.ViewHolder holder,
     int position) {
      OrderHistoryAdapter.OrderHistoryViewHolder orderViewHolder = (OrderHistoryAdapter.OrderHistoryViewHolder) holder;
      // With placeholders on, getItem can return null for a position whose page has not loaded
      // yet; such rows are left unbound.
      ShoppingCart shoppingCart = (ShoppingCart) this.getItem(position);
      if (shoppingCart != null) {
         DateFormat outputFormat;
         String formattedDate;

         String date = shoppingCart.getCompletedAt();
         // The pattern expects a timestamp with milliseconds and a literal trailing Z. Setting the
         // zone to UTC is what makes that Z count as UTC, because a quoted Z is text and not a
         // zone field.
         SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
         sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
         Date parsedDate = null;

         try {
            parsedDate = sdf.parse(date);
            if (parsedDate != null) {
               // No zone is set on the output format, so the shown day follows the device's
               // default time zone rather than UTC.
               outputFormat = new SimpleDateFormat("dd/MM/yyyy");
               formattedDate = outputFormat.format(parsedDate.getTime());
            } else {
               formattedDate = "";
            }
         } catch (ParseException pe) {
            // A string that does not match the pattern leaves the date blank instead of failing
            // the whole bind.
            pe.getMessage();
            formattedDate = "";
         }

         OrderGroupLayoutBinding dataBinding = orderViewHolder.binding;
         dataBinding.orderNumberLabel.setText(this.formatLabel(LocalizedStrings.get(context, "order_no_text"), ""));
         dataBinding.orderValueLabel.setText(this.formatLabel(LocalizedStrings.get(context, "order_value_text"), ""));
         dataBinding.orderStatusLabel.setText(this.formatLabel(LocalizedStrings.get(context, "order_status_text"), ""));
         dataBinding.orderDate.setText(this.formatLabel(LocalizedStrings.get(context, "order_date_text"), formattedDate));
         dataBinding.orderNumber.setText(shoppingCart.getCartNumber());
         dataBinding.orderValue.setText(shoppingCart.getDisplayTotal());
         // getState must be non-null, because the checks below call equals on it.
         dataBinding.orderStatus.setText(shoppingCart.getState());
         // States other than complete and cancelled show the raw state text in the plain color
         // with no icon.
         if (shoppingCart.getState().equals("complete")) {
            dataBinding.orderStatus.setText(LocalizedStrings.get( context, "order_status_confirmed"));
            dataBinding.orderStatus.setTextColor(context.getResources().getColor(R.color.order_history_confirmed, null));
            Drawable confirmedIcon = ContextCompat.getDrawable(context, R.drawable.ic_confirmed);
            // The icon goes in the right-hand slot. Every branch sets or clears this slot and the
            // text color, so a reused row does not keep another order's styling.
            dataBinding.orderStatus.setCompoundDrawablesWithIntrinsicBounds( null, null,confirmedIcon,  null);

         } else if (shoppingCart.getState().equals("cancelled")) {
            dataBinding.orderStatus.setText(LocalizedStrings.get( context, "order_status_cancelled"));
            dataBinding.orderStatus.setTextColor(context.getResources().getColor(R.color.order_history_cancelled, null));
            Drawable cancelledIcon = ContextCompat.getDrawable(context, R.drawable.ic_cancelled);

            dataBinding.orderStatus.setCompoundDrawablesWithIntrinsicBounds(null, null,cancelledIcon,null);

         } else {
            dataBinding.orderStatus.setTextColor(context.getResources().getColor(R.color.order_history_other, null));
            dataBinding.orderStatus.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
         }

         LineItem item;
         RequestBuilder<Drawable> request;

         // Two or more items show a "+N" badge for the items beyond the first; for example, 4
         // items give "+3".
         if (!shoppingCart.getLineItems().isEmpty() && shoppingCart
            .getLineItems().size() > 1) {
            dataBinding.additionalItemsLayout.setVisibility(View.VISIBLE);
            SpannableStringBuilder countText = new SpannableStringBuilder("+");
            countText.append(String.valueOf(shoppingCart.getLineItems().size() - 1));
            dataBinding.additionalItemsCount.setText(countText);
            String imageUrl = "";
            String colorHex;
            int i = 0;

            // Use the first line item that has a valid image URL
            while(true) {
               // If no item has a valid URL, the request is made with an empty imageUrl and an
               // empty colorHex.
               if (i >= shoppingCart.getLineItems().size()) {
                  colorHex = "";
                  break;
               }

               item = shoppingCart.getLineItems().get(i);
               String picture = item.getProductVariant().getDisplayImage();
               // URLUtil.isValidUrl returns false for null or empty strings and for strings
               // without a recognized scheme prefix, so such items are skipped.
               if (URLUtil.isValidUrl(picture)) {
                  // The color hex comes from the same item as the image, so the indicator matches
                  // the pictured product.
                  colorHex = shoppingCart.getLineItems().get(i).getProductVariant().getColorHex();
                  imageUrl = picture;
                  break;
               }

               ++i;
            }

            request = Glide.with(context).load(imageUrl);
            // The listener sets the color indicator, or the fallback image, only after Glide
            // finishes the load.
            OrderImageRequestListener requestListener = new OrderImageRequestListener(orderViewHolder, colorHex);
            request.listener(requestListener);
            request.into(dataBinding.productImage);
         } else if (!shoppingCart.getLineItems().isEmpty()) {
            dataBinding.additionalItemsLayout.setVisibility(View.GONE);
            item = shoppingCart.getLineItems().get(0);
            String firstImageUrl = item.getProductVariant().getDisplayImage();
            LineItem firstItem = shoppingCart.getLineItems().get(0);
            String firstColorHex = firstItem.getProductVariant().getColorHex();
            request = Glide.with(context).load(firstImageUrl);
            OrderImageRequestListener requestListener = new OrderImageRequestListener(orderViewHolder, firstColorHex);
            request.listener(requestListener);
            request.into(dataBinding.productImage);
         } else {
            dataBinding.additionalItemsLayout.setVisibility(View.GONE);
            // With no line items, any earlier request on this image view is cleared, so a reused
            // row does not show another order's picture.
            Glide.with(context).clear(dataBinding.productImage);
         }

         // Created anew on each bind, so the listener carries the cart bound to this row.
         dataBinding.orderLayout.setOnClickListener(new DialogDismissListener(1, this, shoppingCart));
      }
   }

   @Override
   public RecyclerView.ViewHolder onCreateViewHolder(
           ViewGroup parent,
           int viewType) {

      Integer orderGroupLayout = R.layout.order_group_layout;
      int layoutRes = orderGroupLayout.intValue();
      View item =
              ViewInflater.inflate(parent, layoutRes, parent, false);

      return new OrderHistoryViewHolder(item);
   }


   /**
    * Each holder keeps its own binding. Both bind and OrderImageRequestListener use it to reach
    * this row's views, so a late image callback writes to the right card.
    */
   public final class OrderHistoryViewHolder extends RecyclerView.ViewHolder {
      public OrderGroupLayoutBinding binding;

      public OrderHistoryViewHolder(View itemView) {
         super(itemView);
         binding = OrderGroupLayoutBinding.bind(itemView);

      }

   }

   public interface OrderHistoryListener {
   }

   static {
      // Built once in the static initializer and passed to super by every instance.
      DIFF_CALLBACK = new DiffUtil.ItemCallback() {

         // Cart number is the identity: two entries with equal numbers, both null included, count
         // as the same item.
         @Override
         public boolean areItemsTheSame(
                 Object oldItem,
                 Object newItem) {
            ShoppingCart oldCart = (ShoppingCart) oldItem;
            ShoppingCart newCart = (ShoppingCart) newItem;
            return Objects.equals(oldCart.getCartNumber(), newCart.getCartNumber());
         }


         @Override
         public boolean areContentsTheSame(
                 Object oldItem,
                 Object newItem) {
            // A cart whose status or total changed is rebound.
            ShoppingCart oldCart = (ShoppingCart) oldItem;
            ShoppingCart newCart = (ShoppingCart) newItem;
            // Only state and display total are compared, so a change in date, line items or images
            // alone does not rebind the card.
            return Objects.equals(oldCart.getState(), newCart.getState())
                    && Objects.equals(oldCart.getDisplayTotal(), newCart.getDisplayTotal());
         }
      };



   }

   public OrderHistoryAdapter(Context ctx, OrderHistoryAdapter.OrderHistoryListener listener) {
      super(DIFF_CALLBACK);
      this.listener = listener;
      this.context=ctx;

   }
}
