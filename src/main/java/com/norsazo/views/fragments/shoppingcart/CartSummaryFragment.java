/*
 * Cart summary screen built as a titled view from screen_title_cart_summary; onCreateView neither
 * reads nor fills the public cart number and token fields.
 */
package com.norsazo.views.fragments.shoppingcart;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norsazo.framework.base.BaseFragment;

/**
 * The summary of a cart before checkout.
 */
public class CartSummaryFragment extends BaseFragment {
    public String cartNumber;
    public String cartToken;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return titleView(inflater, container, "screen_title_cart_summary");
    }
}
