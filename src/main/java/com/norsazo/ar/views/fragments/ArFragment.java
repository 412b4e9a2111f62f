/*
 * Fragment for the AR room painter whose view is only the title that BaseFragment.titleView builds
 * for screen_title_ar. The static onItemsLoaded stores loaded items on the fragment it is given,
 * while the other static hooks have empty bodies.
 */
package com.norsazo.ar.views.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norsazo.framework.base.BaseFragment;

import java.util.List;

/**
 * The augmented reality room painter.
 */
public class ArFragment extends BaseFragment {
    public List<?> items;

    public static void onButtonClick(ArFragment fragment, View view) {
    }

    public static void onItemsLoaded(ArFragment fragment, List<?> items) {
        fragment.items = items;
    }

    public static void onNetworkAvailable(ArFragment fragment, String cartNumber, String cartToken) {
    }

    public static void handleError(Throwable error) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return titleView(inflater, container, "screen_title_ar");
    }
}
