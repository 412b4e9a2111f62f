/*
 * Shows the colour wall with one item per inner list. Each item is itself a RecyclerView in a
 * horizontal grid, filled by a ColorSwatchAdapter. The same OnColorClickListener is handed to
 * every swatch adapter, so a tap on any pillar reaches one listener.
 */
package com.norsazo.adapters;

import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norsazo.entity.colors.Color;
import com.norsazo.persistance.repository.ColorRepository;

import java.util.ArrayList;
import java.util.List;

/**
 * The colour wall's pillars side by side; each pillar shows its colours column by column.
 */
public final class ColorPillarAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final List<List<Color>> pillars;
    public final OnColorClickListener listener;

    /** Told which colour of the wall was tapped, with the colours of its pillar. */
    public interface OnColorClickListener {
        void onColorClicked(Color color, int index, ArrayList<Color> colors);
    }

    public ColorPillarAdapter(List<List<Color>> pillars, OnColorClickListener listener) {
        this.pillars = pillars;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return pillars.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView pillar = new RecyclerView(parent.getContext());
        // Before the parent is laid out its width is 0, so the pillar falls back to MATCH_PARENT
        // instead of the parent's width.
        pillar.setLayoutParams(new RecyclerView.LayoutParams(parent.getWidth() > 0 ? parent.getWidth() : ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // In a horizontal grid the span count is the number of rows, so PILLAR_COLUMNS sets how
        // many swatches stack before a new column begins.
        pillar.setLayoutManager(new GridLayoutManager(parent.getContext(), ColorRepository.PILLAR_COLUMNS,
                GridLayoutManager.HORIZONTAL, false));
        return new RecyclerView.ViewHolder(pillar) {
        };
    }

    /**
     * Each bind sets a new swatch adapter over an ArrayList copy of the pillar. A recycled pillar
     * view therefore shows only the pillar at its new position.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((RecyclerView) holder.itemView).setAdapter(new ColorSwatchAdapter(new ArrayList<>(pillars.get(position)), listener));
    }
}
