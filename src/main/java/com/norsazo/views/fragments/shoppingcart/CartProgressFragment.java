/*
 * Order progress step of checkout, built as a titled view from screen_title_order_progress; it
 * holds the cart number, cart token and a progress layout binding, all set from outside.
 */
package com.norsazo.views.fragments.shoppingcart;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norsazo.databinding.LayoutProgressBinding;
import com.norsazo.framework.base.BaseFragment;

/**
 * The checkout's order progress.
 */
public class CartProgressFragment extends BaseFragment {
    /**
     * Null until a caller assigns it; onCreateView does not fill it.
     */
    public Binding binding;
    public String cartNumber;
    public String cartToken;

    /** The progress views of the order progress. */
    public static final class Binding {
        public LayoutProgressBinding progressLayout;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return titleView(inflater, container, "screen_title_order_progress");
    }
}
