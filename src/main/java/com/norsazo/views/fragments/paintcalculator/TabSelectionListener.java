/*
 * Adapts a list of labels into keypad keys. Each row is a plain centred TextView built in code,
 * and binding sets its label and a ClickDispatcher that carries the position and this adapter.
 */
package com.norsazo.views.fragments.paintcalculator;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norsazo.adapters.ClickDispatcher;

import java.util.List;

/**
 * The calculator keypad: one key per label in tabTitles; a tap hands the label to target.
 */
public final class TabSelectionListener extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final AreaCalculationListener target;
    public final List<String> tabTitles;

    public TabSelectionListener(AreaCalculationListener target, List<String> tabTitles) {
        this.target = target;
        this.tabTitles = tabTitles;
    }

    @Override
    public int getItemCount() {
        return tabTitles.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView key = new TextView(parent.getContext());
        // 48 dp in pixels, truncated: at density 2.0 a key is 96 px tall.
        int height = (int) (48 * parent.getResources().getDisplayMetrics().density);
        key.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        key.setGravity(Gravity.CENTER);
        // setTextSize with a plain number uses scaled pixels, so this is 22 sp.
        key.setTextSize(22);
        return new RecyclerView.ViewHolder(key) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TextView key = (TextView) holder.itemView;
        key.setText(tabTitles.get(position));
        // A new listener on each bind keeps a recycled key tied to its current position.
        key.setOnClickListener(new ClickDispatcher(position, 1, this));
    }
}
