/*
 * Binds the outer colour picker screen, which has a search field and button, a TabLayout, and a
 * FrameLayout page container. Each is found once by id under a LinearLayout root.
 */
package com.norsazo.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.cethar.dcs.duluxcolour.R;
import com.google.android.material.tabs.TabLayout;
import com.norsazo.framework.base.SimpleSearchEditText;

public final class FragmentColourPickerBinding {
    private final LinearLayout root;
    /**
     * The field names differ from their ids, for example searchInput is found by
     * colour_search_input, so match views against the layout by id and not by field name.
     */
    public final SimpleSearchEditText searchInput;
    public final Button searchButton;
    public final TabLayout tabs;
    public final FrameLayout pageContainer;

    private FragmentColourPickerBinding(LinearLayout root) {
        this.root = root;
        this.searchInput = root.findViewById(R.id.colour_search_input);
        this.searchButton = root.findViewById(R.id.colour_search_button);
        this.tabs = root.findViewById(R.id.colour_tabs);
        this.pageContainer = root.findViewById(R.id.colour_page_container);
    }

    /**
     * The binding can only be created here. The inflated result is cast to LinearLayout, which
     * with attachToParent false is the layout's root.
     */
    public static FragmentColourPickerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new FragmentColourPickerBinding((LinearLayout) inflater.inflate(R.layout.fragment_colour_picker, parent, attachToParent));
    }

    public LinearLayout getRoot() {
        return root;
    }
}
