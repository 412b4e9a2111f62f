/*
 * Handles two RxJava results for fragments, selected by the constructor index. Index 0 passes the
 * stored MyIdeaName and the emitted Long to ArFragment.onIdeaSaved. Any other index collects
 * colour ids from each emitted TrendsSubCollection into the stored list. It then queries
 * ColorRepository for those ids and hands the results to a FragmentDataConsumer on the fragment,
 * adding the subscription to the fragment's disposables.
 */
package com.norsazo.ar.views.fragments;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.norsazo.entity.colors.TrendsSubCollection;
import com.norsazo.entity.myidea.MyIdeaName;
import com.norsazo.persistance.repository.ColorRepository;
import com.norsazo.views.fragments.colours.TrendsColoursFragment;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.operators.observable.y;

import java.util.List;

public final class TrendsColourLoader implements Consumer {
    // Selects which callback body runs.
    public final int index;
    public final Fragment fragment;
    public final Object data;

    public TrendsColourLoader(Fragment fragment, Object data, int index) {
        this.index = index;
        this.fragment = fragment;
        this.data = data;
    }

    @Override
    public final void accept(Object value) {
        switch (this.index) {
            case 0:
                // value must be a Long here; any other type throws ClassCastException.
                ArFragment.onIdeaSaved((ArFragment) this.fragment, (MyIdeaName) this.data, (Long) value);
                return;
            default:
                TrendsColoursFragment trendsFragment = (TrendsColoursFragment) this.fragment;
                // The stored list is changed in place by addAll, so if the same instance gets a
                // second emission, its ids are appended after the first batch.
                List colourIds = (List) this.data;
                List<TrendsSubCollection> list = (List) value;
                for (TrendsSubCollection trendsSubCollection : list) {
                    // A null entry, or one with null colours, shows the empty view, but the loop
                    // goes on. For example, entries [null, A] show the empty view and still add
                    // A's ids.
                    if (trendsSubCollection == null || trendsSubCollection.getColours() == null) {
                        trendsFragment.binding.emptyView.setVisibility(View.VISIBLE);
                    } else {
                        colourIds.addAll(trendsSubCollection.getColourUids());
                    }
                }
                // The query runs even after the empty view was shown. If every entry was null,
                // colourIds gains nothing and the query uses only the ids the list already held.
                y colorsObservable = ColorRepository.getInstance(trendsFragment.hostActivity.getAppContext())
                        .getColorsById(colourIds).j(io.reactivex.schedulers.a_2.c)
                        .f(AndroidSchedulers.mainThread());
                FragmentDataConsumer onColoursLoaded = new FragmentDataConsumer(trendsFragment, 6);
                io.reactivex.internal.functions.a_2.g defaultConsumer = io.reactivex.internal.functions.a_2.d;
                io.reactivex.internal.functions.a_2.f_2 defaultAction = io.reactivex.internal.functions.a_2.c;
                // h_2 takes the FragmentDataConsumer with index 6 as its first consumer and the
                // library's default consumer and action in the other slots. h() then starts it,
                // and the returned Disposable is added through disposables.b.
                Disposable disposable = new io.reactivex.internal.operators.observable.h_2<>(colorsObservable,
                        onColoursLoaded, defaultConsumer, defaultAction).h();
                trendsFragment.disposables.b(disposable);
                return;
        }
    }
}
