/*
 * Binds one paint calculator page, with area, input and unit labels, a RecyclerView used as a
 * keypad, and an add button. Each is found once by id under a LinearLayout root.
 */
package com.norsazo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cethar.dcs.duluxcolour.R;

public final class ItemPaintCalculatorBinding {
    private final LinearLayout root;
    public final TextView areaText;
    public final TextView inputText;
    public final TextView unitText;
    /**
     * The keypad's keys come from whatever adapter and layout manager are set on this
     * RecyclerView, and this binding sets neither.
     */
    public final RecyclerView keypad;
    public final Button addButton;

    private ItemPaintCalculatorBinding(LinearLayout root) {
        this.root = root;
        this.areaText = root.findViewById(R.id.area_text);
        this.inputText = root.findViewById(R.id.input_text);
        this.unitText = root.findViewById(R.id.unit_text);
        this.keypad = root.findViewById(R.id.keypad);
        this.addButton = root.findViewById(R.id.add_button);
    }

    public static ItemPaintCalculatorBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Whatever the inflater returns goes to bind. With attachToParent false, that is the
        // LinearLayout root of item_paint_calculator.
        return bind(inflater.inflate(R.layout.item_paint_calculator, parent, attachToParent));
    }

    public static ItemPaintCalculatorBinding bind(View view) {
        return new ItemPaintCalculatorBinding((LinearLayout) view);
    }

    public LinearLayout getRoot() {
        return root;
    }
}
