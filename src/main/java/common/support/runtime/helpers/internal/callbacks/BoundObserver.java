/*
 * LiveData observer that paints its target ColourOfYearFragment's banner image with the received
 * Color's RGB value, as parsed by ColorCodes.
 */
package common.support.runtime.helpers.internal.callbacks;

import androidx.lifecycle.Observer;

import com.norsazo.entity.colors.Color;
import com.norsazo.utils.ColorCodes;
import com.norsazo.views.fragments.colours.ColourOfYearFragment;

/**
 * Kind 3: shows the banner colour of the colour of the year.
 */
public final class BoundObserver implements Observer<Object> {
    public final Object target;
    public final int kind;

    public BoundObserver(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onChanged(Object colour) {
        ColourOfYearFragment fragment = (ColourOfYearFragment) target;
        // A null value leaves the banner's current background as it is; a value that is not a
        // Color throws ClassCastException.
        if (colour != null) {
            fragment.binding.bannerImage.setBackgroundColor(ColorCodes.parse(((Color) colour).getRgb()));
        }
    }
}
