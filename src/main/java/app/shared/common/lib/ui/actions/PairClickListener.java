package app.shared.common.lib.ui.actions;

import android.view.View;

import com.norsazo.views.fragments.paintcalculator.PaintEstimateFragment;

import java.util.HashMap;

/**
 * A click that hands value to target; kind picks the action.
 * Kind 6: the paint estimate adds its packs (pack size to article and count) to the cart.
 */
public final class PairClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object value;

    public PairClickListener(int kind, Object target, Object value) {
        this.kind = kind;
        this.target = target;
        this.value = value;
    }

    @Override
    public void onClick(View view) {
        // Any other kind does nothing.
        switch (kind) {
            // value must be the map of pack size to article and count; the raw HashMap cast does
            // not check its entries.
            case 6:
                ((PaintEstimateFragment) target).addToCart((HashMap) value);
                return;
        }
    }
}
