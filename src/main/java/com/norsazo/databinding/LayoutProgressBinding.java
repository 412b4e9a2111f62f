/*
 * Wraps a progress overlay. bind casts the view to a FrameLayout, which serves both as
 * progressOverlay and as the root, and finds its ProgressBar by id.
 */
package com.norsazo.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.cethar.dcs.duluxcolour.R;

public final class LayoutProgressBinding {
    public final FrameLayout progressOverlay;
    public final ProgressBar progressBar;

    private LayoutProgressBinding(FrameLayout root) {
        this.progressOverlay = root;
        this.progressBar = root.findViewById(R.id.progress_bar);
    }

    public static LayoutProgressBinding bind(View view) {
        return new LayoutProgressBinding((FrameLayout) view);
    }

    public FrameLayout getRoot() {
        return progressOverlay;
    }
}
