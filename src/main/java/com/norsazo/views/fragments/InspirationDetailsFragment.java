package com.norsazo.views.fragments;

import android.widget.LinearLayout;

import com.norsazo.framework.base.BaseFragment;

/**
 * An inspiration collection's sub-collections, one colour group each, added to the screen's
 * collections container. The app's data holds no sub-collections yet, so nothing opens it.
 */
public class InspirationDetailsFragment extends BaseFragment {
    /**
     * Holds the screen's views. Nothing in this class assigns it, so it is null until set from
     * outside.
     */
    public Views activity;

    /** The screen's views. */
    public static final class Views {
        public LinearLayout collectionsContainer;
    }
}
