/*
 * A dialog fragment listing colour names in one vertical column. show stores the list and then
 * opens the dialog, and onCreateView builds one text row per colour.
 */
package com.norsazo.views;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.norsazo.entity.colors.Color;

import java.util.List;

/**
 * A list of colours, each by name, over the screen that asked for it.
 */
public class ColourListDialog extends DialogFragment {
    private List<Color> colours;

    public void show(FragmentManager manager, Fragment owner, List colours) {
        // The list is kept only in this field, so show must be called before onCreateView runs.
        this.colours = colours;
        show(manager, ColourListDialog.class.getName());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout list = new LinearLayout(getContext());
        list.setOrientation(LinearLayout.VERTICAL);
        // An empty list gives an empty dialog.
        for (Color colour : colours) {
            TextView row = new TextView(getContext());
            row.setText(colour.getPrimaryLabel());
            // Padding is in pixels, not dp.
            row.setPadding(32, 24, 32, 24);
            list.addView(row);
        }
        return list;
    }
}
