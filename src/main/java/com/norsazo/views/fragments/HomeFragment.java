/*
 * Inflates fragment_home, sets its title from the localized mainmenu_bottomNavBar_Home string and
 * gives the colour picker button a TaggedClickListener built with this fragment and the number 9;
 * the fragment keeps no state.
 */
package com.norsazo.views.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cethar.dcs.duluxcolour.R;
import com.norsazo.framework.base.BaseFragment;
import com.norsazo.utils.LocalizedStrings;

import app.ui.listeners.TaggedClickListener;

/**
 * The home tab.
 */
public class HomeFragment extends BaseFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        ((TextView) view.findViewById(R.id.title_text)).setText(LocalizedStrings.get(getContext(), "mainmenu_bottomNavBar_Home"));
        view.findViewById(R.id.colour_picker_button).setOnClickListener(new TaggedClickListener(this, 9));
        return view;
    }
}
