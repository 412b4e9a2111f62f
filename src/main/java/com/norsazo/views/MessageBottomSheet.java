/*
 * Shows a bottom sheet whose whole view is a single TextView, inflated from fragment_title and
 * filled with the localized screen_title_message string.
 */
package com.norsazo.views;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cethar.dcs.duluxcolour.R;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.norsazo.utils.LocalizedStrings;

/**
 * A sheet that shows a message.
 */
public class MessageBottomSheet extends BottomSheetDialogFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework attaches the returned view to the
        // sheet itself.
        TextView title = (TextView) inflater.inflate(R.layout.fragment_title, container, false);
        title.setText(LocalizedStrings.get(getContext(), "screen_title_message"));
        return title;
    }
}
