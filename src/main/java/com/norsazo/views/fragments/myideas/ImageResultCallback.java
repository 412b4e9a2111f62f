package com.norsazo.views.fragments.myideas;

import android.view.View;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * Once the picked photo is copied to the app's files: stores it in the idea and shows it among the items.
 */
public final class ImageResultCallback implements Consumer<String> {
    private final IdeaDetailFragment fragment;

    /** {@code kind} is the case of this callback; the idea screen, its only user, passes 0. */
    public ImageResultCallback(IdeaDetailFragment fragment, int kind) {
        this.fragment = fragment;
    }

    @Override
    public void accept(String photoPath) {
        // ideaId is read once, when the path arrives, so the photo is saved to the idea that was
        // open at that moment.
        int ideaId = fragment.ideaId;
        // The save runs on the io scheduler and the view changes on the main thread. The
        // subscription is added to the fragment's disposables, so clearing them ends it.
        fragment.disposables.add(Observable.fromCallable(() -> fragment.viewModel.ideaRepository.savePhoto(ideaId, photoPath))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(id -> {
                    // The picker area is hidden and the items reload only after the save has
                    // returned.
                    fragment.binding.imageContainer.setVisibility(View.GONE);
                    fragment.loadIdeaDetails();
                }));
    }
}
