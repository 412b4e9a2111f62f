/*
 * A vertical layout with a title above a grid of fixed-size swatches. setColumnSpanCount sets how
 * many columns the grid has, and bind replaces the title and all swatches.
 */
package com.norsazo.views;

import android.content.Context;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.norsazo.entity.colors.Color;
import com.norsazo.utils.ColorCodes;

import java.util.List;

/**
 * A titled group of colour swatches in rows of a set number of columns.
 */
public class ColourCollectionView extends LinearLayout {
    public final Binding binding = new Binding();
    private final GridLayout grid;

    /** The group's title. */
    public final class Binding {
        public final TextView title = new TextView(getContext());
    }

    public ColourCollectionView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        grid = new GridLayout(context);
        // The title is added first so it sits above the grid.
        addView(binding.title);
        addView(grid);
    }

    public void setColumnSpanCount(int columns) {
        grid.setColumnCount(columns);
    }

    public void bind(Fragment fragment, String name, List<Color> colours) {
        binding.title.setText(name);
        // Clearing first lets bind be called again without stacking old swatches.
        grid.removeAllViews();
        // 48dp in pixels: at density 2.0, each swatch is 96 by 96 pixels.
        int size = (int) (48 * getResources().getDisplayMetrics().density);
        for (Color colour : colours) {
            TextView swatch = new TextView(getContext());
            swatch.setBackgroundColor(ColorCodes.parse(colour.getRgb()));
            swatch.setContentDescription(colour.getPrimaryLabel());
            grid.addView(swatch, size, size);
        }
    }
}
