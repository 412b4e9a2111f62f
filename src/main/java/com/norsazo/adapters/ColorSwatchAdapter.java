/*
 * Binds each colour of one pillar to a square TextView. The view's background is the parsed RGB
 * value and its label is the colour's primary name. Each bind also gives the swatch a
 * ClickDispatcher built from its position and this adapter.
 */
package com.norsazo.adapters;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norsazo.entity.colors.Color;
import com.norsazo.utils.ColorCodes;

import java.util.ArrayList;

/**
 * The colours of one pillar of the colour wall, each a swatch with its name.
 */
public final class ColorSwatchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final ArrayList<Color> colors;
    public final ColorPillarAdapter.OnColorClickListener listener;

    public ColorSwatchAdapter(ArrayList<Color> colors, ColorPillarAdapter.OnColorClickListener listener) {
        this.colors = colors;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return colors.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView swatch = new TextView(parent.getContext());
        // 96 dp converted to pixels by screen density; at a density of 2.0 each swatch is 192 px
        // square.
        int size = (int) (96 * parent.getResources().getDisplayMetrics().density);
        swatch.setLayoutParams(new RecyclerView.LayoutParams(size, size));
        // These are raw values: padding is in pixels, and setTextSize(float) is in sp.
        swatch.setPadding(8, 8, 8, 8);
        swatch.setTextSize(12);
        return new RecyclerView.ViewHolder(swatch) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Color color = colors.get(position);
        TextView swatch = (TextView) holder.itemView;
        int rgb = ColorCodes.parse(color.getRgb());
        swatch.setBackgroundColor(rgb);
        // Text colour follows the background so the label stays readable: black on light swatches
        // and white on dark ones.
        swatch.setTextColor(ColorCodes.isLight(rgb) ? android.graphics.Color.BLACK : android.graphics.Color.WHITE);
        swatch.setText(color.getPrimaryLabel());
        // A new listener is set on every bind, so a recycled view carries the position it shows
        // now.
        swatch.setOnClickListener(new ClickDispatcher(position, 0, this));
    }
}
