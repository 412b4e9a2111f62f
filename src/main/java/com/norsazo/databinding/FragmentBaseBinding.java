/*
 * Wraps the base fragment layout, whose root FrameLayout is the only view it exposes.
 */
package com.norsazo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.cethar.dcs.duluxcolour.R;

public final class FragmentBaseBinding {
    /**
     * container and the value getRoot returns are the same FrameLayout, and no child views are
     * looked up.
     */
    public final FrameLayout container;

    private FragmentBaseBinding(FrameLayout root) {
        this.container = root;
    }

    public static FragmentBaseBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return bind(inflater.inflate(R.layout.fragment_base, parent, attachToParent));
    }

    public static FragmentBaseBinding bind(View view) {
        return new FragmentBaseBinding((FrameLayout) view);
    }

    public FrameLayout getRoot() {
        return container;
    }
}
