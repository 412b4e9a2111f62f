package com.norsazo.views.fragments.products;

import app.core.lib.shared.data.util.HamburgerTracker;

import com.norsazo.ar.views.fragments.ArConsumerDispatcher;
import com.norsazo.ar.views.fragments.ArErrorConsumer;
import com.norsazo.model.spacemodel.AssetResponse;
import com.norsazo.utils.FragmentUtils;
import com.norsazo.utils.StringUtils;
import com.norsazo.viewmodels.fragmentviewmodel.IdeasViewModel;

import io.reactivex.internal.operators.observable.y;

import retrofit2.HttpException;

/**
 * Stores the asset response on the fragment and, when a space id and assets are present, loads the
 * user's idea for that space.
 */
public final class AssetResponseCallback implements FragmentUtils.Callback {
    public final String spaceId;

    public final ProductDetailFragment fragment;

    public AssetResponseCallback(ProductDetailFragment fragment, String spaceId) {
        this.fragment = fragment;
        this.spaceId = spaceId;
    }

    @Override
    public void onSuccess(AssetResponse assetResponse) {
        // This is stored before the checks, so even a null or empty response replaces the previous
        // one.
        fragment.assetResponse = assetResponse;
        HamburgerTracker.trackApiSuccess("new_idea_asset_product_api_success");
        // A non-null response with a null asset list would throw here.
        if (!StringUtils.isEmpty(spaceId) && assetResponse != null && !assetResponse.getAssetsList().isEmpty()) {
            IdeasViewModel viewModel = fragment.ideasViewModel;
            // The query runs on the IO scheduler, and results are delivered on the Android main
            // thread.
            y source = viewModel.repository.getMyLoggedInIdeaBySpace(spaceId).j(io.reactivex.schedulers.a_2.c)
                    .f(io.reactivex.android.schedulers.a_2.a());
            ArConsumerDispatcher onNext = new ArConsumerDispatcher(this, 9);
            io.reactivex.internal.functions.a_2.g emptyConsumer = io.reactivex.internal.functions.a_2.d;
            io.reactivex.internal.functions.a_2.f_2 emptyAction = io.reactivex.internal.functions.a_2.c;
            io.reactivex.internal.operators.observable.h_2 withNext =
                    new io.reactivex.internal.operators.observable.h_2<>(source, onNext, emptyConsumer, emptyAction);
            ArErrorConsumer onError = new ArErrorConsumer(10);
            io.reactivex.disposables.c_2 disposable =
                    new io.reactivex.internal.operators.observable.h_2<>(withNext, emptyConsumer, onError, emptyAction).h();
            // Added to the fragment's composite so it is disposed with the fragment.
            fragment.disposables.b(disposable);
        }
    }

    @Override
    public void onError(Throwable error) {
        // Only HTTP errors are reported with their status code. Other failures are ignored.
        if (error instanceof HttpException) {
            HttpException httpException = (HttpException) error;
            int statusCode = httpException.a;
            String message = httpException.getMessage();
            HamburgerTracker.trackApiError(statusCode, "new_idea_asset_product_api_error", message);
        }
    }
}
