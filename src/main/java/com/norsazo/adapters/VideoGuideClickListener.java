/*
 * Handles a tap on a video guide tile: it takes the guide at the stored position in the adapter's
 * videoGuides and asks the listener, cast to VideoGuideFragment, to play its video id. A listener
 * of another class makes the cast throw ClassCastException.
 */
package com.norsazo.adapters;

import android.view.View;

import com.norsazo.views.fragments.helpcenter.VideoGuideFragment;

/**
 * A video guide tile's click: kind 1 plays the tapped guide of a VideoGuideAdapter.
 */
public final class VideoGuideClickListener implements View.OnClickListener {
    public final VideoGuideAdapter adapter;
    public final int position;
    public final int kind;

    public VideoGuideClickListener(VideoGuideAdapter adapter, int position, int kind) {
        this.adapter = adapter;
        this.position = position;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        ((VideoGuideFragment) adapter.listener).playVideo(adapter.videoGuides.get(position).getVideoId());
    }
}
