/*
 * Inflates the scan start screen, a ConstraintLayout holding a battery TextView, a scan Button and
 * a link TextView found by id. The constructor is private and inflate is the only method that
 * calls it. container and getRoot return the same view.
 */
package com.norsazo.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.cethar.dcs.duluxcolour.R;

public final class StartNixColorScanBinding {
    private final ConstraintLayout root;
    public final ConstraintLayout container;
    public final TextView batteryText;
    public final Button scanButton;
    public final TextView linkText;

    private StartNixColorScanBinding(ConstraintLayout root) {
        this.root = root;
        this.container = root;
        this.batteryText = root.findViewById(R.id.battery_text);
        this.scanButton = root.findViewById(R.id.scan_button);
        this.linkText = root.findViewById(R.id.link_text);
    }

    public static StartNixColorScanBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater's result is cast directly, and it is parent when attachToParent is true. In
        // that case parent must be a ConstraintLayout and the three ids are searched for under it.
        return new StartNixColorScanBinding((ConstraintLayout) inflater.inflate(R.layout.fragment_start_nix_color_scan, parent, attachToParent));
    }

    public ConstraintLayout getRoot() {
        return root;
    }
}
