/*
 * Binds the colour pillar screen, a FrameLayout root holding a single RecyclerView for the pillar
 * list, found once by id.
 */
package com.norsazo.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.cethar.dcs.duluxcolour.R;

public final class FragmentColorPillarBinding {
    private final FrameLayout root;
    public final RecyclerView colourPillarList;

    private FragmentColorPillarBinding(FrameLayout root) {
        this.root = root;
        this.colourPillarList = root.findViewById(R.id.colour_pillar_list);
    }

    /**
     * The binding can only be created here. The inflater's result is cast to FrameLayout, and with
     * attachToParent false it is the root of fragment_color_pillar.
     */
    public static FragmentColorPillarBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new FragmentColorPillarBinding((FrameLayout) inflater.inflate(R.layout.fragment_color_pillar, parent, attachToParent));
    }

    public FrameLayout getRoot() {
        return root;
    }
}
