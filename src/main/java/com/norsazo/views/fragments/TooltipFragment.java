/*
 * Inflates the tooltip layout and fills its message and close button with localized strings looked
 * up by key. The close button's clicks go to a ClickDispatcher built on this fragment with code
 * 13. No state is kept beyond the returned view, so a rebuilt view repeats all of this and gets a
 * fresh listener bound to the same fragment.
 */
package com.norsazo.views.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.ui.listeners.ClickDispatcher;

import com.cethar.dcs.duluxcolour.R;
import com.norsazo.framework.base.BaseFragment;
import com.norsazo.utils.LocalizedStrings;

/**
 * The first-run tooltip over the main screen; its button closes it.
 */
public class TooltipFragment extends BaseFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tooltip, container, false);
        ((TextView) view.findViewById(R.id.tooltip_text)).setText(LocalizedStrings.get(getContext(), "tooltip_menu_text"));
        ((TextView) view.findViewById(R.id.tooltip_close)).setText(LocalizedStrings.get(getContext(), "workspace_ok"));
        view.findViewById(R.id.tooltip_close).setOnClickListener(new ClickDispatcher(this, 13));
        return view;
    }
}
