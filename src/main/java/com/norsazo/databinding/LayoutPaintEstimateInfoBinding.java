/*
 * Binds the paint estimate information panel: an ImageView used to dismiss it, a message TextView
 * and a confirm Button, all found by id under a LinearLayout root. The inflate and bind paths
 * share the private constructor.
 */
package com.norsazo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cethar.dcs.duluxcolour.R;

public final class LayoutPaintEstimateInfoBinding {
    private final LinearLayout root;
    public final ImageView dismissButton;
    public final TextView messageText;
    public final Button confirmButton;

    private LayoutPaintEstimateInfoBinding(LinearLayout root) {
        this.root = root;
        this.dismissButton = root.findViewById(R.id.dismiss_button);
        this.messageText = root.findViewById(R.id.message_text);
        this.confirmButton = root.findViewById(R.id.confirm_button);
    }

    public static LayoutPaintEstimateInfoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater returns parent when attachToParent is true. In that case parent must be a
        // LinearLayout to pass bind's cast, and the views are searched for under parent.
        return bind(inflater.inflate(R.layout.layout_paint_estimate_info, parent, attachToParent));
    }

    public static LayoutPaintEstimateInfoBinding bind(View view) {
        return new LayoutPaintEstimateInfoBinding((LinearLayout) view);
    }

    public LinearLayout getRoot() {
        return root;
    }
}
