/*
 * Flips the fragment's expanded state on each tap, copies it into the products adapter, redraws
 * the whole list, and updates the toggle view to match.
 */
package com.norsazo.views.fragments.products;

import android.view.View;

import com.norsazo.framework.base.SimpleTextView;

public final class TintToggleClickListener implements View.OnClickListener {

    public final ProductDetailFragment fragment;

    public final SimpleTextView view;

    public TintToggleClickListener(ProductDetailFragment fragment, SimpleTextView view) {
        this.fragment = fragment;
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        // The fragment's flag is flipped first, so the adapter and the toggle view both read the
        // new value.
        fragment.isExpanded = !fragment.isExpanded;
        fragment.productsAdapter.expanded = fragment.isExpanded;
        // A full data-set refresh, so every visible row rebinds with the new expanded state.
        fragment.productsAdapter.notifyDataSetChanged();
        fragment.updateExpandToggle(view);
    }
}
