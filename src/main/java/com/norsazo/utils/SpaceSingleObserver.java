/*
 * Forwards the outcome of a remove-item-from-space call to a SpaceResponseMapper, matching success
 * to onSuccess and failure to onError, once per subscription.
 */
package com.norsazo.utils;

import com.norsazo.model.spacemodel.SpaceResponse;
import com.norsazo.viewmodels.fragmentviewmodel.SpaceResponseMapper;

import io.reactivex.observers.DisposableSingleObserver;

/**
 * Hands the answer of a remove-item-from-space call to its mapper; disposing drops it.
 */
public final class SpaceSingleObserver extends DisposableSingleObserver<SpaceResponse> {
    private final SpaceResponseMapper mapper;

    public SpaceSingleObserver(SpaceResponseMapper mapper) {
        this.mapper = mapper;
    }

    @Override
    public void onSuccess(SpaceResponse response) {
        // No thread switch happens here; the mapper is called on the thread the Single delivers
        // its result on.
        mapper.onSuccess(response);
    }

    @Override
    public void onError(Throwable error) {
        mapper.onError(error);
    }
}
