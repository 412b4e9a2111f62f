/*
 * Defers a UI refresh on a BaseFragment until run is called. Index 0 casts the fragment to
 * ArFragment and every other index to ColorPickerARFragment, so a mismatched fragment throws
 * ClassCastException at run time.
 */
package com.norsazo.ar.views.fragments;

import com.norsazo.framework.base.BaseFragment;

public final class FragmentRunnable implements Runnable {
    // Selects which fragment update runs.
    public final int index;
    public final BaseFragment fragment;

    public FragmentRunnable(BaseFragment baseFragment, int index) {
        this.index = index;
        this.fragment = baseFragment;
    }

    @Override
    public final void run() {
        switch (this.index) {
            case 0:
                ArFragment.updateUi((ArFragment) this.fragment);
                return;
            default:
                ColorPickerARFragment.updateUi((ColorPickerARFragment) this.fragment);
                return;
        }
    }
}
