package com.norsazo.adapters;

import android.view.View;

/**
 * A row's click in a list adapter: kind 1 publishes the tapped position of a ThirdPartyLibAdapter.
 */
public final class ColourPickerFragment implements View.OnClickListener {
    public final Object adapter;
    public final int position;
    public final int kind;

    public ColourPickerFragment(Object adapter, int position, int kind) {
        this.adapter = adapter;
        this.position = position;
        this.kind = kind;
    }

    /**
     * adapter must be a ThirdPartyLibAdapter; its clickSubject gets the position from when the row
     * was bound.
     */
    @Override
    public void onClick(View view) {
        ((ThirdPartyLibAdapter) adapter).clickSubject.onNext(position);
    }
}
