/*
 * Binds the paint calculator screen, which has an action image button, a TabLayout, a ScrollView
 * and a ViewPager2. Each is found once by id under a LinearLayout root.
 */
package com.norsazo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.viewpager2.widget.ViewPager2;

import com.cethar.dcs.duluxcolour.R;
import com.google.android.material.tabs.TabLayout;

public final class FragmentPaintCalculatorBinding {
    private final LinearLayout root;
    public final ImageButton actionButton;
    /**
     * The TabLayout and the ViewPager2 are held as separate references, and nothing in this class
     * links them, so keeping the selected tab and the page in step is up to the caller.
     */
    public final TabLayout tabLayout;
    public final ScrollView scrollView;
    public final ViewPager2 viewPager;

    private FragmentPaintCalculatorBinding(LinearLayout root) {
        this.root = root;
        this.actionButton = root.findViewById(R.id.action_button);
        this.tabLayout = root.findViewById(R.id.tab_layout);
        this.scrollView = root.findViewById(R.id.scroll_view);
        this.viewPager = root.findViewById(R.id.view_pager);
    }

    public static FragmentPaintCalculatorBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Whatever the inflater returns goes to bind. With attachToParent false, that is the
        // layout's LinearLayout root.
        return bind(inflater.inflate(R.layout.fragment_paint_calculator, parent, attachToParent));
    }

    public static FragmentPaintCalculatorBinding bind(View view) {
        return new FragmentPaintCalculatorBinding((LinearLayout) view);
    }

    public LinearLayout getRoot() {
        return root;
    }
}
