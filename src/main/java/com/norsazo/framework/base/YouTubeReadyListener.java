/*
 * Starts playback once the YouTube player reports it is ready, loading the fragment's stored video
 * ID from second zero.
 */
package com.norsazo.framework.base;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener;

public final class YouTubeReadyListener extends AbstractYouTubePlayerListener {
    public final YouTubeVideoFragment fragment;

    public YouTubeReadyListener(YouTubeVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onReady(YouTubePlayer youTubePlayer) {
        // videoId is read when the player becomes ready, so the value read from the arguments in
        // onViewCreated is the one loaded; it is null if there were no arguments.
        youTubePlayer.loadVideo(fragment.videoId, 0f);
    }

}
