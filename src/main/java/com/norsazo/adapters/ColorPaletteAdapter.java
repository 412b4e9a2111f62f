/*
 * RecyclerView adapter that shows colors as swatch rows, each with its parsed RGB background and
 * primary label. Each row hands clicks to a ColorSelectListener built from the listener, the row
 * position, the code 1 and the list. The constructor sets only the listener, so colors stays null
 * until it is assigned and must be set before the adapter is attached, because getItemCount reads
 * its size. Each holder constructor and each bind overwrite the shared binding field, so it
 * reflects only the most recently created or bound row.
 */
package com.norsazo.adapters;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.norsazo.databinding.AdapterColorPaletteForInspirationBinding;
import com.norsazo.entity.colors.Color;
import com.norsazo.utils.ColorCodes;
import com.cethar.dcs.duluxcolour.R;

import app.ui.common.widget.adapter.listener.ColorSelectListener;
import app.ui.common.widget.adapter.view.inflate.ViewInflater;

import java.util.List;

public final class ColorPaletteAdapter extends RecyclerView.Adapter {
    public List<Color> colors;
    public AdapterColorPaletteForInspirationBinding binding;
    public ColorPaletteAdapter.OnColorClickListener listener;

    public ColorPaletteAdapter(ColorPaletteAdapter.OnColorClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return this.colors.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ColorPaletteAdapter.ColorPaletteViewHolder)holder).setIsRecyclable(false);
        Color data = colors.get(position);
        int colorRGB = ColorCodes.parse(data.getRgb());
        // The binding is taken from this holder's row, so the writes land in the row being bound.
        this.binding = AdapterColorPaletteForInspirationBinding.bind(holder.itemView);
        this.binding.colorSwatch.setBackgroundColor(colorRGB);
        this.binding.colorName.setText(colors.get(position).getPrimaryLabel());
        holder.itemView.setOnClickListener(new ColorSelectListener(listener, position, 1, colors));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Integer resId = R.layout.adapter_color_pallete_for_inspiration;
        View itemView = ViewInflater.inflate(parent, resId.intValue(), parent, false);

        return new ColorPaletteAdapter.ColorPaletteViewHolder(itemView);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, so ids follow the places of rows rather than the colors
        // in them; reordering colors changes which color an id refers to.
        return position;
    }

    public final class ColorPaletteViewHolder extends RecyclerView.ViewHolder {
        public static final int VIEW_TYPE = 0;

        public ColorPaletteViewHolder(View itemView) {
            super(itemView);
            ColorPaletteAdapter.this.binding = AdapterColorPaletteForInspirationBinding.bind(itemView);
        }
    }

    public interface OnColorClickListener {
    }
}
