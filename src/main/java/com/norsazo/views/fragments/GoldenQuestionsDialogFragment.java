/*
 * A plain DialogFragment whose view is one TextView from fragment_title holding the localized
 * screen_title_golden_questions text; attachToRoot is false because the dialog attaches the
 * returned view itself.
 */
package com.norsazo.views.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.cethar.dcs.duluxcolour.R;
import com.norsazo.utils.LocalizedStrings;

/**
 * The dialog that asks the user a few questions about their project.
 */
public class GoldenQuestionsDialogFragment extends DialogFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView title = (TextView) inflater.inflate(R.layout.fragment_title, container, false);
        title.setText(LocalizedStrings.get(getContext(), "screen_title_golden_questions"));
        return title;
    }

    public void showConfirmation() {
    }
}
