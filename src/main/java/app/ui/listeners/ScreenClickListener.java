package app.ui.listeners;

import android.view.View;

import com.norsazo.nixcolorscanner.NixStartScreenFragment;
import com.norsazo.nixcolorscanner.StartNixColorScanFragment;
import com.norsazo.views.activities.MainActivity;

/**
 * Kind 2: the buttons of a colour sensor scan screen that has no sensor: they open the sensor
 * search.
 */
public final class ScreenClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public ScreenClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // Every button of this kind does the same thing; the activity must be MainActivity, or the
        // cast fails.
        StartNixColorScanFragment fragment = (StartNixColorScanFragment) target;
        ((MainActivity) fragment.requireActivity()).loadFragment(new NixStartScreenFragment());
    }
}
