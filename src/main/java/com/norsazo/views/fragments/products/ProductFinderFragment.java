/*
 * Products list narrowed to one colour: it takes the Color parcelled under color_key, passes its
 * uid to the parent ProductsFragment through the arguments, and retitles the parent's layout.
 */
package com.norsazo.views.fragments.products;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cethar.dcs.duluxcolour.R;
import com.norsazo.entity.colors.Color;
import com.norsazo.utils.LocalizedStrings;

/**
 * The products available in a colour ("color_key"); the product tapped opens in that colour.
 */
public class ProductFinderFragment extends ProductsFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Color colour = requireArguments().getParcelable("color_key");
        // Must run before super.onCreateView, which reads colour_uid from the arguments to choose
        // the colour query; without color_key, colour is null and this line throws.
        requireArguments().putString("colour_uid", colour.getUid());
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ((TextView) view.findViewById(R.id.title_text)).setText(LocalizedStrings.get(getContext(), "screen_title_product_finder"));
        return view;
    }
}
