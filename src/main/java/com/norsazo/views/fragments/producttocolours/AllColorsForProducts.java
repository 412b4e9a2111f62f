package com.norsazo.views.fragments.producttocolours;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norsazo.framework.base.BaseFragment;

import java.util.List;

/**
 * All the colours a product comes in.
 */
public class AllColorsForProducts extends BaseFragment {
    public List<?> collections;

    public static void getCollectionSuccess(AllColorsForProducts fragment, List<?> collections) {
        fragment.collections = collections;
    }

    public static void onColorSelected(AllColorsForProducts fragment, int position, String primaryLabel, String uid,
            String colorId, int index) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return titleView(inflater, container, "screen_title_all_colours");
    }
}
