/*
 * Builds its view with the base class's titleView from the key "screen_title_trends". The only
 * state with a lifecycle is a CompositeDisposable, which is cleared when the fragment is
 * destroyed.
 */
package com.norsazo.views.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norsazo.framework.base.BaseFragment;
import com.norsazo.viewmodels.fragmentviewmodel.TrendsViewModel;

import java.util.List;

import io.reactivex.disposables.CompositeDisposable;

/**
 * The colour trends.
 */
public class TrendsFragment extends BaseFragment {
    public TrendsViewModel viewModel;
    public List<?> itemList;
    public final CompositeDisposable compositeDisposable = new CompositeDisposable();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return titleView(inflater, container, "screen_title_trends");
    }

    @Override
    public void onDestroy() {
        // clear disposes every subscription added so far but leaves the container usable, and it
        // runs before the superclass teardown.
        compositeDisposable.clear();
        super.onDestroy();
    }
}
