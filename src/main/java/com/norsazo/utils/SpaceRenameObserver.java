/*
 * Forwards the outcome of an update-space call to a SpaceCreateMapper. A success goes to the
 * mapper's onSuccess and a failure to its onError, at most one per subscription.
 */
package com.norsazo.utils;

import com.norsazo.model.spacemodel.SpaceResponse;
import com.norsazo.viewmodels.fragmentviewmodel.SpaceCreateMapper;

import io.reactivex.observers.DisposableSingleObserver;

/**
 * Hands the answer of an update-space call to its mapper; disposing drops it.
 */
public final class SpaceRenameObserver extends DisposableSingleObserver<SpaceResponse> {
    private final SpaceCreateMapper mapper;

    public SpaceRenameObserver(SpaceCreateMapper mapper) {
        this.mapper = mapper;
    }

    @Override
    public void onSuccess(SpaceResponse response) {
        // Runs on whichever thread the Single delivers on; the observer does not switch threads
        // itself.
        mapper.onSuccess(response);
    }

    @Override
    public void onError(Throwable error) {
        mapper.onError(error);
    }
}
