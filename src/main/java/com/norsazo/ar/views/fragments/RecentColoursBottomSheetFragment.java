/*
 * Bottom sheet dialog for recent colours whose content is only a title: fragment_title, filled
 * with the localized screen_title_recent_colours string. The two static click hooks have empty
 * bodies.
 */
package com.norsazo.ar.views.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cethar.dcs.duluxcolour.R;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.norsazo.utils.LocalizedStrings;

/**
 * The sheet of recently used colours.
 */
public class RecentColoursBottomSheetFragment extends BottomSheetDialogFragment {
    public static void onViewClicked(RecentColoursBottomSheetFragment fragment, View view) {
    }

    public static void onButtonClick(RecentColoursBottomSheetFragment fragment, View view) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The cast needs fragment_title's root to be a TextView; attachToRoot is false because the
        // dialog adds the returned view itself.
        TextView title = (TextView) inflater.inflate(R.layout.fragment_title, container, false);
        title.setText(LocalizedStrings.get(getContext(), "screen_title_recent_colours"));
        return title;
    }
}
