/*
 * RecyclerView adapter that lists library names, one text row per title. It exposes clickSubject,
 * a PublishSubject of integers that subscribers can observe. Each row gets a click listener built
 * as a ColourPickerFragment from this adapter, the row position and the code 1.
 */
package com.norsazo.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cethar.dcs.duluxcolour.R;

import app.ui.common.widget.adapter.view.inflate.ViewInflater;

import java.util.List;

import io.reactivex.subjects.PublishSubject;

public final class ThirdPartyLibAdapter extends RecyclerView.Adapter {

    /**
     * A PublishSubject delivers only the items pushed after a subscription, so observers must
     * subscribe before clicks they need to see.
     */
    public final PublishSubject<Integer> clickSubject = PublishSubject.create();
    public List<String> titles;

    public ThirdPartyLibAdapter(List<String> titles) {
        this.titles = titles;
    }

    @Override
    public int getItemCount() {
        return this.titles.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ThirdPartyLibViewHolder libHolder = (ThirdPartyLibViewHolder) holder;
        String libraryName = titles.get(position);
        libHolder.nameTextView.setText(libraryName);
        // A new listener is made on each bind, so a recycled row carries its current position.
        holder.itemView.setOnClickListener(new ColourPickerFragment(this, position, 1));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Integer layoutRes = R.layout.item_third_party_lib;
        View view = ViewInflater.inflate(parent, layoutRes, parent, false);
        return new ThirdPartyLibViewHolder(view);
    }


    /**
     * Static, so the holder holds no adapter reference; it keeps its own text view instead of
     * sharing a binding field.
     */
    public static final class ThirdPartyLibViewHolder extends RecyclerView.ViewHolder {
        public TextView nameTextView;

        public ThirdPartyLibViewHolder(View view) {
            super(view);
            // The text view is looked up once per holder, not on every bind.
            nameTextView = view.findViewById(R.id.name_text_view);
        }
    }
}
