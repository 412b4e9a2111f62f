/*
 * Shows the cart's line items, each row filled through a view binding held by a QuantityWatcher:
 * the variant's article number and the quantity. The adapter owns its item list, and callers fill
 * it directly, since it is public and final. The decrease button sends its clicks to a ClickRouter
 * of kind 7 that carries the row's watcher and item.
 */
package com.norsazo.adapters;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.cethar.dcs.duluxcolour.R;
import com.norsazo.databinding.ItemCartLineBinding;
import com.norsazo.model.shoppingcart.cartdetails.LineItem;

import java.util.ArrayList;
import java.util.List;

import app.listeners.ClickRouter;
import app.ui.common.widget.adapter.view.inflate.ViewInflater;

/**
 * The lines of the cart: each pack and how many.
 */
public final class ShoppingCartAdapter extends RecyclerView.Adapter<ShoppingCartAdapter.ViewHolder> {
    public final Object listener;
    public final List<LineItem> items = new ArrayList<>();

    public ShoppingCartAdapter(Object listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(ViewInflater.inflate(parent, R.layout.item_cart_line, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        LineItem item = items.get(position);
        holder.watcher.binding.articleText.setText(item.getProductVariant().getArticleNumber());
        // String.valueOf matters here: an int passed to setText would be taken as a string
        // resource id.
        holder.watcher.binding.quantityText.setText(String.valueOf(item.getQuantity()));
        // The router is built again on each bind, so it always carries the item this recycled row
        // now shows.
        holder.watcher.binding.decreaseQuantityButton.setOnClickListener(new ClickRouter(7, holder.watcher, item));
    }

    public final class ViewHolder extends RecyclerView.ViewHolder {
        public final ShoppingCartAdapter adapter = ShoppingCartAdapter.this;
        public final QuantityWatcher watcher;

        ViewHolder(View itemView) {
            super(itemView);
            // Binding once per holder keeps view lookups out of onBindViewHolder.
            watcher = new QuantityWatcher(ItemCartLineBinding.bind(itemView));
        }
    }

    /** A line's quantity on screen. */
    public final class QuantityWatcher {
        public final ShoppingCartAdapter outer = ShoppingCartAdapter.this;
        public final ItemCartLineBinding binding;

        QuantityWatcher(ItemCartLineBinding binding) {
            this.binding = binding;
        }
    }
}
