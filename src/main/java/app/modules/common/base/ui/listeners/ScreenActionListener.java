package app.modules.common.base.ui.listeners;

import android.view.View;

import com.cethar.dcs.duluxcolour.R;
import com.norsazo.nixcolorscanner.StartNixColorScanFragment;

/**
 * Kind 4: the colour sensor scan screen's buttons. Scan measures; the link lets the sensor go and
 * goes back to the sensor search.
 */
public final class ScreenActionListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public ScreenActionListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // target must be the scan fragment, or the cast fails.
        StartNixColorScanFragment fragment = (StartNixColorScanFragment) target;
        if (view.getId() == R.id.scan_button) {
            fragment.startScan();
            // Scan keeps the sensor; every other button of this screen lets it go.
            return;
        }
        // The screen goes first, so the disconnect that follows finds no screen to tell
        fragment.getParentFragment().getChildFragmentManager().popBackStack();
        // The controller can be null; then only the screen is popped.
        if (fragment.scanController != null) {
            fragment.scanController.release();
        }
    }
}
