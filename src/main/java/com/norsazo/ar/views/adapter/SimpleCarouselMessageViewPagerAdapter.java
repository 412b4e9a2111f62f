/*
 * Supplies the two fixed pages of the AR message carousel, each a static layout with nothing to
 * bind. Each page's layout resource id doubles as its view type, so onCreateViewHolder inflates
 * whatever id it is given, and each layout gets its own recycled holders.
 */
package com.norsazo.ar.views.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.cethar.dcs.duluxcolour.R;

/**
 * The pages of the visualizer's message carousel: the wall-visualization message, then the plain
 * message.
 */
public final class SimpleCarouselMessageViewPagerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int[] PAGES = {R.layout.layout_ar_message_wall_visualization, R.layout.layout_ar_simple_message};
    private final FragmentActivity activity;

    public SimpleCarouselMessageViewPagerAdapter(FragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        return PAGES.length;
    }

    @Override
    public int getItemViewType(int position) {
        // position must be 0 or 1; any other value throws ArrayIndexOutOfBoundsException.
        return PAGES[position];
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int layoutId) {
        // The inflater comes from the activity, so the layout takes the activity's theme.
        return new RecyclerView.ViewHolder(LayoutInflater.from(activity).inflate(layoutId, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    }
}
