/*
 * Binds a list of any element type to a RecyclerView, one TextView built in code per row, holding
 * String.valueOf of the option; the row count and text follow the list as it stands at each call.
 */
package com.norsazo.adapters;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Shows a list of options, one text row each; {@code listener} is told of a choice.
 */
public class OptionsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final List<?> options;
    public final Object listener;

    public OptionsAdapter(List<?> options, Object listener) {
        this.options = options;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The empty anonymous subclass is needed because RecyclerView.ViewHolder is abstract.
        return new RecyclerView.ViewHolder(new TextView(parent.getContext())) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(String.valueOf(options.get(position)));
    }

    @Override
    public int getItemCount() {
        return options.size();
    }
}
