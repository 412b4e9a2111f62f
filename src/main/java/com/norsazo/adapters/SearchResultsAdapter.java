/*
 * Shows the colours a search found, one row per SearchResult: a swatch painted from the colour's
 * RGB, its primary label and its colour id. One shared click listener serves every row and tells
 * rows apart by the tag, which holds the row's Color entity.
 */
package com.norsazo.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cethar.dcs.duluxcolour.R;
import com.norsazo.entity.colors.Color;
import com.norsazo.model.SearchResult;
import com.norsazo.utils.ColorCodes;

import java.util.ArrayList;

/**
 * The colours a search found, each with its swatch, name and code; a row's tag is its colour.
 */
public final class SearchResultsAdapter extends RecyclerView.Adapter<SearchResultsAdapter.ResultViewHolder> {
    public final ArrayList<SearchResult> results;
    public final View.OnClickListener clickListener;

    public SearchResultsAdapter(ArrayList<SearchResult> results, View.OnClickListener clickListener) {
        this.results = results;
        this.clickListener = clickListener;
    }

    @Override
    public int getItemCount() {
        return results.size();
    }

    @Override
    public ResultViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ResultViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_colour_search_result, parent, false));
    }

    @Override
    public void onBindViewHolder(ResultViewHolder holder, int position) {
        Color color = results.get(position).getColor();
        // ColorCodes.parse turns the stored RGB string into the int colour that the swatch
        // background needs.
        holder.swatch.setBackgroundColor(ColorCodes.parse(color.getRgb()));
        holder.name.setText(color.getPrimaryLabel());
        holder.code.setText(color.getColorId());
        // The tag is reset on every bind, so a recycled row reports the colour it currently shows
        // when clicked.
        holder.itemView.setTag(color);
        holder.itemView.setOnClickListener(clickListener);
    }

    public static final class ResultViewHolder extends RecyclerView.ViewHolder {
        public final View swatch;
        public final TextView name;
        public final TextView code;

        public ResultViewHolder(View itemView) {
            super(itemView);
            swatch = itemView.findViewById(R.id.result_swatch);
            name = itemView.findViewById(R.id.result_name);
            code = itemView.findViewById(R.id.result_code);
        }
    }
}
