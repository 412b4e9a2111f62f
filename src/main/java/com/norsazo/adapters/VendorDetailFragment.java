/*
 * Handles a tap on a video tile: it looks up the video at the stored position in the adapter's
 * list and asks the adapter's listener, cast to VideoListFragment, to play its id. A listener of
 * any other class makes the cast throw ClassCastException.
 */
package com.norsazo.adapters;

import android.view.View;

import com.norsazo.views.fragments.VideoListFragment;

/**
 * A video tile's click: kind 0 plays the tapped video of a VideoAdapter.
 */
public final class VendorDetailFragment implements View.OnClickListener {
    public final VideoAdapter adapter;
    public final int position;
    public final int kind;
    public final String title;

    public VendorDetailFragment(VideoAdapter adapter, int position, int kind, String title) {
        this.adapter = adapter;
        this.position = position;
        this.kind = kind;
        this.title = title;
    }

    @Override
    public void onClick(View view) {
        ((VideoListFragment) adapter.listener).playVideo(adapter.videos.get(position).getVideoId());
    }
}
