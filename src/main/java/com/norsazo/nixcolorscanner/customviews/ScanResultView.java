package com.norsazo.nixcolorscanner.customviews;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cethar.dcs.duluxcolour.R;

/**
 * The colour sensor's message box: an icon, a message, a description, a close cross and one
 * action, whose label is {@link #titleView}.
 */
public class ScanResultView extends Dialog {
    /** Told of a tap on the close cross or on the action. */
    public interface ActionListener {
        void onImageClick(ImageView crossIcon);

        void onClick(View view);
    }

    /**
     * Read by show(int, String, String), so it must be set before that call.
     */
    public int width = ViewGroup.LayoutParams.WRAP_CONTENT;
    public ActionListener listener;
    public final ImageView iconView;
    public final TextView messageView;
    public final TextView descriptionView;
    public final ImageView crossIcon;
    public final TextView titleView;

    public ScanResultView(Context context) {
        super(context);
        setContentView(R.layout.view_scan_result);
        iconView = findViewById(R.id.scan_result_icon);
        messageView = findViewById(R.id.scan_result_message);
        descriptionView = findViewById(R.id.scan_result_description);
        crossIcon = findViewById(R.id.scan_result_close);
        titleView = findViewById(R.id.scan_result_action);
        // Both taps only call the listener. With none set, the cross does not close the box.
        crossIcon.setOnClickListener(v -> {
            if (listener != null) {
                listener.onImageClick(crossIcon);
            }
        });
        titleView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClick(v);
            }
        });
    }

    /** Shows the box with icon {@code icon} (-1 for none, 0 for a blank one), {@code message} and {@code description}. */
    public void show(int icon, String message, String description) {
        // Icon 0 leaves the icon view as it is, visible and with any image it already has. Any
        // other value is a drawable resource id.
        if (icon == -1) {
            iconView.setVisibility(View.GONE);
        } else if (icon != 0) {
            iconView.setImageResource(icon);
        }
        messageView.setText(message);
        descriptionView.setText(description);
        // Null and empty both hide the description.
        descriptionView.setVisibility(description == null || description.isEmpty() ? View.GONE : View.VISIBLE);
        show();
        // Set after show() so the width holds over the size the window takes as it opens.
        getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
