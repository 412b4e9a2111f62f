package com.norsazo.nixcolorscanner.customviews;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * The overlay that covers the scan screen while the sensor connects or scans, with its message.
 */
public class ScanStatusView extends FrameLayout {
    public final TextView messageView;

    public ScanStatusView(Context context) {
        super(context);
        // White at alpha 0xE6 (230 of 255), about 90% opaque, so the screen shows faintly through.
        setBackgroundColor(0xE6FFFFFF);
        // Taps on the overlay don't reach the screen below
        setClickable(true);
        messageView = new TextView(context);
        messageView.setGravity(Gravity.CENTER);
        messageView.setTextSize(18);
        // An opaque dark grey.
        messageView.setTextColor(0xFF212121);
        addView(messageView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void setMessage(String message) {
        messageView.setText(message);
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    /** Hides the overlay, then runs {@code then} if given. */
    public void hide(Runnable then) {
        // The overlay is already gone when then runs. It runs at once, on the calling thread.
        setVisibility(GONE);
        if (then != null) {
            then.run();
        }
    }
}
