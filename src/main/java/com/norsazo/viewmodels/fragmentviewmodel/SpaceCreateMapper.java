/*
 * Wraps a space-update callback, recording analytics for the call's outcome before passing the
 * response or error on unchanged.
 */
package com.norsazo.viewmodels.fragmentviewmodel;

import app.shared.common.util.analytics.tracking.HamburgerTracker;

import com.norsazo.model.spacemodel.SpaceResponse;
import com.norsazo.utils.FragmentUtils;

import retrofit2.HttpException;

/**
 * Logs the outcome of an update-space call and hands it to the screen's callback.
 */
public final class SpaceCreateMapper {
    private final FragmentUtils.SpaceUpdateCallback callback;

    public SpaceCreateMapper(FragmentUtils.SpaceUpdateCallback callback) {
        this.callback = callback;
    }

    public void onSuccess(SpaceResponse response) {
        // Logged before the callback runs.
        HamburgerTracker.trackApiSuccess("update_space_api_success");
        callback.onSuccess(response);
    }

    public void onError(Throwable error) {
        // Only HTTP failures carry a status code, so other errors, such as network failures, skip
        // tracking but still reach the callback.
        if (error instanceof HttpException) {
            HamburgerTracker.trackApiError(((HttpException) error).code(), "update_space_api_error", error.getMessage());
        }
        callback.onError(error);
    }
}
