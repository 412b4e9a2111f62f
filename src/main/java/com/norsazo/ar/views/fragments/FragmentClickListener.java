/*
 * Routes a view click to one of three fragment click handlers chosen by the constructor index,
 * casting the stored Fragment to the type that handler needs. Index 0 expects an ArFragment, index
 * 1 a CameraFragment, and any other index a RecentColoursBottomSheetFragment. A fragment of the
 * wrong type throws ClassCastException only when the click arrives.
 */
package com.norsazo.ar.views.fragments;

import android.view.View;

import androidx.fragment.app.Fragment;

public final class FragmentClickListener implements View.OnClickListener {
    // Selects which click handler runs.
    public final int index;
    public final Fragment fragment;

    public FragmentClickListener(Fragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.index) {
            case 0:
                ArFragment.onActionButtonClick((ArFragment) this.fragment, view);
                return;
            case 1:
                CameraFragment.onActionButtonClick((CameraFragment) this.fragment, view);
                return;
            default:
                RecentColoursBottomSheetFragment.onCloseClick((RecentColoursBottomSheetFragment) this.fragment, view);
                return;
        }
    }
}
