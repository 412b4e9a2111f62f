/*
 * Adapts the paint calculator's two fixed pages for a pager-style RecyclerView. Each page's view
 * type is its position, so each page gets its own layout and holder: the page matching
 * TOTAL_AREA_TAB gets a keypad, and the other gets the height and width fields. Both holders
 * receive the same two subjects and the listener found from the hosting fragment.
 */
package com.norsazo.views.fragments.paintcalculator;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cethar.dcs.duluxcolour.R;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.subjects.PublishSubject;
import com.norsazo.utils.LocalizedStrings;

/**
 * The calculator's two pages: the total area typed on a keypad, and height by width. Both read
 * the keypad events from selectionSubject and send a valid area on areaSubject.
 */
public final class CalculatorPagerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final String productName;
    public final PublishSubject<CalculatorSelection> selectionSubject;
    public final PublishSubject<String> areaSubject;

    public CalculatorPagerAdapter(String productName, PublishSubject<CalculatorSelection> selectionSubject,
                                  PublishSubject<String> areaSubject) {
        this.productName = productName;
        this.selectionSubject = selectionSubject;
        this.areaSubject = areaSubject;
    }

    /** Digits 1 to 9, the market's decimal separator, then 0. */
    public static List<String> keypadKeys(Context context) {
        // Builds eleven labels; in the keypad's three-column grid they fall as 1 2 3, 4 5 6, 7 8
        // 9, then the separator and 0 on a fourth row.
        List<String> keys = new ArrayList<>();
        for (int digit = 1; digit <= 9; digit++) {
            keys.add(String.valueOf(digit));
        }
        keys.add(LocalizedStrings.get(context, "paintcalculator_measurementseparator"));
        keys.add("0");
        return keys;
    }

    @Override
    public int getItemCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position makes positions 0 and 1 two view types, so onCreateViewHolder can
        // pick the layout by type.
        return position;
    }

    /**
     * Needs the parent to sit in a fragment that implements AreaCalculationListener: findFragment
     * throws when there is no fragment, and the cast throws when the fragment does not implement
     * the interface.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The pages talk back to the calculator screen that hosts the pager.
        AreaCalculationListener listener = (AreaCalculationListener) FragmentManager.findFragment(parent);
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == PaintCalculatorFragment.TOTAL_AREA_TAB) {
            View view = inflater.inflate(R.layout.item_paint_calculator, parent, false);
            PaintCalculatorViewHolder holder =
                    new PaintCalculatorViewHolder(view, productName, selectionSubject, areaSubject);
            holder.callback = listener;
            holder.binding.keypad.setLayoutManager(new GridLayoutManager(parent.getContext(), 3));
            holder.binding.keypad.setAdapter(new TabSelectionListener(listener, keypadKeys(parent.getContext())));
            return holder;
        }
        View view = inflater.inflate(R.layout.item_paint_calculator_height_width, parent, false);
        return new HeightWidthViewHolder(view, productName, selectionSubject, areaSubject, listener);
    }

    /**
     * Nothing to bind: each holder sets itself up in its constructor, and the two pages never
     * change content by position.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    }
}
