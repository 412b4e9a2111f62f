/*
 * Turns a view click into a call to one of two static ArFragment handlers. The index fixed at
 * construction picks the handler, and the stored fragment and the clicked view are passed on
 * unchanged.
 */
package com.norsazo.ar.views.fragments;

import android.view.View;

public final class ArFragmentClickListener implements View.OnClickListener {
    // Selects which click handler runs.
    public final int index;
    public final ArFragment fragment;

    public ArFragmentClickListener(ArFragment arFragment, int index) {
        this.index = index;
        this.fragment = arFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.index) {
            case 0:
                ArFragment.onPrimaryButtonClick(this.fragment, view);
                return;
            // Every index other than 0, including negative ones, reaches the secondary handler.
            default:
                ArFragment.onSecondaryButtonClick(this.fragment, view);
                return;
        }
    }
}
