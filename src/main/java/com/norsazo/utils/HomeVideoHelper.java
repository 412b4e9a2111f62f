/*
 * Decides whether the home screen offers a video: it needs a connected network and at least one
 * stored video.
 */
package com.norsazo.utils;

import com.norsazo.persistance.repository.VideoRepository;
import com.norsazo.views.activities.MainActivity;

/**
 * Whether the home screen has a video to offer.
 */
public final class HomeVideoHelper {
    private final MainActivity activity;

    public HomeVideoHelper(MainActivity activity) {
        this.activity = activity;
    }

    public boolean isVideoAvailable() {
        // The network check runs first, so the repository is not read while offline.
        return new ConnectionChecker(activity).isConnected() && !VideoRepository.getInstance(activity).getVideos().isEmpty();
    }
}
