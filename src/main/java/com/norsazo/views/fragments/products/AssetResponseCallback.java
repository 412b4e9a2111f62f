/*
 * Receives the asset lookup for a product and records the API outcome with HamburgerTracker. On
 * success it stores the response on the fragment. When a space id is set and the response has
 * assets, it also loads the user's idea for that space: the load runs on the io scheduler, is
 * observed on the main thread, and is added to the fragment's disposables. On error only HTTP
 * failures are reported, with their status code and message.
 */
package com.norsazo.views.fragments.products;

import app.shared.common.util.analytics.tracking.HamburgerTracker;

import com.norsazo.ar.views.fragments.ArConsumerDispatcher;
import com.norsazo.ar.views.fragments.ThrowableConsumer;
import com.norsazo.model.spacemodel.AssetResponse;
import com.norsazo.utils.FragmentUtils;
import com.norsazo.utils.StringUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.HttpException;

public final class AssetResponseCallback implements FragmentUtils.Callback {
    /**
     * Space whose idea is loaded after a successful asset lookup. It may be empty, in which case
     * no idea is loaded.
     */
    public final String spaceId;

    public final ProductDetailFragment fragment;

    public AssetResponseCallback(ProductDetailFragment fragment, String spaceId) {
        this.fragment = fragment;
        this.spaceId = spaceId;
    }

    @Override
    public void onSuccess(AssetResponse assetResponse) {
        // Stored before any checks, so the fragment keeps even a null or asset-free response.
        fragment.assetResponse = assetResponse;
        HamburgerTracker.trackApiSuccess("new_idea_asset_product_api_success");
        // All three conditions must hold. A null response, an empty asset list or an empty space
        // id stops here after the success was tracked.
        if (!StringUtils.isEmpty(spaceId) && assetResponse != null && !assetResponse.getAssetsList().isEmpty()) {
            // Subscribes on the io scheduler and delivers on the main thread, so the onNext
            // consumer may touch views.
            Observable source = fragment.ideasViewModel.repository.getMyLoggedInIdeaBySpace(spaceId).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
            ArConsumerDispatcher onNext = new ArConsumerDispatcher(this, 9);
            Observable withNext = source.doOnNext(onNext);
            ThrowableConsumer onError = new ThrowableConsumer(10);
            Disposable disposable = withNext.doOnError(onError).subscribe();
            // Added to the fragment's composite, so the subscription can be disposed together with
            // the fragment's other work.
            fragment.disposables.add(disposable);
        }
    }

    @Override
    public void onError(Throwable error) {
        // Other throwable types, such as network I/O errors, are not reported.
        if (error instanceof HttpException) {
            HttpException httpException = (HttpException) error;
            int statusCode = httpException.code();
            String message = httpException.getMessage();
            HamburgerTracker.trackApiError(statusCode, "new_idea_asset_product_api_error", message);
        }
    }
}
