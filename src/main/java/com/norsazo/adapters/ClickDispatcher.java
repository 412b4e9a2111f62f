/*
 * Dispatches a row click by the type code fixed at construction. data is cast to the object that
 * branch expects, and position picks the entry from that object's list. Type 0 passes the color at
 * position, the position and the full list to a ColorSwatchAdapter's listener.
 */
package com.norsazo.adapters;

import android.view.View;

import com.norsazo.views.fragments.paintcalculator.PaintCalculatorFragment;
import com.norsazo.views.fragments.paintcalculator.AreaCalculationListener;
import com.norsazo.views.fragments.paintcalculator.TabSelectionListener;

public final class ClickDispatcher implements View.OnClickListener {
    public final int type;
    public final Object data;
    public final int position;

    @Override
    public final void onClick(View it) {
        switch(this.type) {
            case 0: {
                ColorSwatchAdapter adapter = (ColorSwatchAdapter)this.data;
                adapter.listener.onColorClicked(adapter.colors.get(position), position, adapter.colors);
                return;
            }
            // Every type other than 0 lands here. data must be a TabSelectionListener whose target
            // is a PaintCalculatorFragment, or a cast throws ClassCastException.
            default: {
                TabSelectionListener receiver = (TabSelectionListener)this.data;
                AreaCalculationListener target = receiver.target;
                String tabTitle = receiver.tabTitles.get(position);
                ((PaintCalculatorFragment)target).publishSelection(tabTitle);
                return;
            }
        }
    }

    /**
     * Arguments come in the order position, type, data, which differs from the field order.
     */
    public ClickDispatcher(int position, int type, Object data) {
        this.type = type;
        this.data = data;
        this.position = position;

    }
}
