/*
 * Wraps a remove-from-space callback, recording analytics for the call's outcome, then passing the
 * response or error on unchanged.
 */
package com.norsazo.viewmodels.fragmentviewmodel;

import app.shared.common.util.analytics.tracking.HamburgerTracker;

import com.norsazo.model.spacemodel.SpaceResponse;
import com.norsazo.utils.FragmentUtils;

import retrofit2.HttpException;

/**
 * Logs the outcome of a remove-item-from-space call and hands it to the screen's callback.
 */
public final class SpaceResponseMapper {
    private final FragmentUtils.SpaceCallback callback;

    public SpaceResponseMapper(FragmentUtils.SpaceCallback callback) {
        this.callback = callback;
    }

    public void onSuccess(SpaceResponse response) {
        // Logged before the callback runs.
        HamburgerTracker.trackApiSuccess("remove_item_from_space_api_success");
        callback.onSuccess(response);
    }

    public void onError(Throwable error) {
        // HTTP failures are tracked with their status code; any other error goes to the callback
        // without tracking.
        if (error instanceof HttpException) {
            HamburgerTracker.trackApiError(((HttpException) error).code(), "remove_item_from_space_api_error", error.getMessage());
        }
        callback.onError(error);
    }
}
