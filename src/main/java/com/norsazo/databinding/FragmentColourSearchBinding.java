/*
 * Binds the colour search results screen, a FrameLayout holding a no-results label and a
 * RecyclerView for the results. Both are found once by id.
 */
package com.norsazo.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cethar.dcs.duluxcolour.R;

public final class FragmentColourSearchBinding {
    private final FrameLayout root;
    public final TextView noResultsView;
    public final RecyclerView searchResultsList;

    private FragmentColourSearchBinding(FrameLayout root) {
        this.root = root;
        this.noResultsView = root.findViewById(R.id.no_results_view);
        this.searchResultsList = root.findViewById(R.id.search_results_list);
    }

    /**
     * The binding can only be created by inflating fragment_colour_search. The result is cast to
     * FrameLayout, which with attachToParent false is the layout's root.
     */
    public static FragmentColourSearchBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new FragmentColourSearchBinding((FrameLayout) inflater.inflate(R.layout.fragment_colour_search, parent, attachToParent));
    }

    public FrameLayout getRoot() {
        return root;
    }
}
