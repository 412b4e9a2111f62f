/*
 * RecyclerView adapter listing colors as swatches with names, where one swatch can be drawn
 * enlarged as the current choice. selectedPosition and hasSelection are set from outside, and a
 * change shows only after the adapter is notified to rebind. Each row's click goes to a
 * ColorItemClickListener carrying the listener, the parsed RGB value, the list and the row index.
 * The constructor sets only the listener, so colors must be assigned before the adapter is used.
 */
package com.norsazo.adapters;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.norsazo.databinding.AdapterProductsToColorVisualizerBinding;
import com.norsazo.entity.colors.Color;
import com.norsazo.utils.ColorCodes;
import com.norsazo.utils.ImageUtils;
import com.cethar.dcs.duluxcolour.R;

import app.ui.common.widget.adapter.view.inflate.ViewInflater;

import java.util.List;

public final class ProductsToColorAdapter extends RecyclerView.Adapter {

    /**
     * Index of the chosen color. It counts only while hasSelection is true, so the default 0 with
     * hasSelection false enlarges nothing.
     */
    public int selectedPosition;
    public boolean hasSelection;
    public List<Color> colors;
    public ProductsToColorAdapter.ProductsToColorListener listener;
    public AdapterProductsToColorVisualizerBinding binding;

    @Override
    public int getItemCount() {
        return this.colors.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ProductsToColorViewHolder)holder).setIsRecyclable(false);

        int colorRgb = ColorCodes.parse(colors.get(position).getRgb());
        // The binding is taken from this holder's row, so the writes land in the row being bound.
        this.binding = AdapterProductsToColorVisualizerBinding.bind(holder.itemView);
        this.binding.colorSwatch.setBackgroundColor(colorRgb);
        this.binding.colorName.setText(colors.get(position).getPrimaryLabel());

        // Enlarge the swatch of the currently selected color
        if (this.selectedPosition == position && this.hasSelection) {
            // Both branches write the params back, so a row rebound after the selection moves is
            // reset to the other size.
            ViewGroup.LayoutParams layoutParams = this.binding.colorSwatch.getLayoutParams();
            // Selected swatch is 80 by 60 dp; other swatches get back their layout size of 64 by
            // 48 dp.
            layoutParams.width = ImageUtils.dpToPx(this.binding.colorSwatch.getContext(), 80.0F);
            layoutParams.height = ImageUtils.dpToPx(this.binding.colorSwatch.getContext(), 60.0F);
            binding.colorSwatch.setLayoutParams(layoutParams);
        } else {
            ViewGroup.LayoutParams layoutParams = this.binding.colorSwatch.getLayoutParams();
            layoutParams.width = ImageUtils.dpToPx(this.binding.colorSwatch.getContext(), 64.0F);
            layoutParams.height = ImageUtils.dpToPx(this.binding.colorSwatch.getContext(), 48.0F);
            binding.colorSwatch.setLayoutParams(layoutParams);
        }

        // The second argument is the parsed RGB value, which ColorItemClickListener stores and
        // passes on as its position; the row index goes in as index.
        holder.itemView.setOnClickListener(new ColorItemClickListener(listener, colorRgb, colors, position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Integer layoutRes = R.layout.adapter_products_to_color_visualizer;
        View itemView = ViewInflater.inflate(parent,
                layoutRes.intValue(), parent, false);

                return new ProductsToColorAdapter.ProductsToColorViewHolder(itemView);
            }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so they follow row places rather than particular colors.
        return position;
    }


    public final class ProductsToColorViewHolder extends RecyclerView.ViewHolder {
        public static final int VIEW_TYPE = 0;

        public ProductsToColorViewHolder(View itemView) {
            super(itemView);
            ProductsToColorAdapter.this.binding = AdapterProductsToColorVisualizerBinding.bind(itemView);

        }
    }

    public interface ProductsToColorListener {
    }

    public ProductsToColorAdapter(ProductsToColorListener listener) {
        this.listener = listener;
    }
}
