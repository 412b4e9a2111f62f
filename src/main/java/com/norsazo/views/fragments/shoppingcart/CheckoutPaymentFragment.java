package com.norsazo.views.fragments.shoppingcart;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norsazo.framework.base.BaseFragment;

/**
 * The checkout screen where the order is paid.
 */
public class CheckoutPaymentFragment extends BaseFragment {
    /**
     * This class never assigns binding, so it stays null unless something else sets it.
     * onCreateView returns just the title view.
     */
    public Binding binding;

    /** The views of the checkout screen. */
    public static final class Binding {
        public ProgressLayout progressLayout;
        public View contentLayout;

        /** The loading indicator. */
        public static final class ProgressLayout {
            public View progressBar;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return titleView(inflater, container, "screen_title_checkout_payment");
    }
}
