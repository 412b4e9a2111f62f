/*
 * Binds the colour of the year screen, a ScrollView holding a banner image, title and description
 * labels, and a container for collection views. Each is found once by id.
 */
package com.norsazo.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.cethar.dcs.duluxcolour.R;

public final class FragmentColourOfYearBinding {
    private final ScrollView root;
    public final ImageView bannerImage;
    public final TextView titleText;
    public final TextView descriptionText;
    /**
     * collectionsContainer is a LinearLayout, so child views added to it stack in the orientation
     * its layout sets.
     */
    public final LinearLayout collectionsContainer;

    private FragmentColourOfYearBinding(ScrollView root) {
        this.root = root;
        this.bannerImage = root.findViewById(R.id.banner_image);
        this.titleText = root.findViewById(R.id.title_text);
        this.descriptionText = root.findViewById(R.id.description_text);
        this.collectionsContainer = root.findViewById(R.id.collections_container);
    }

    /**
     * The binding can only be created here. With attachToParent false, the ScrollView cast applies
     * to the layout's own root.
     */
    public static FragmentColourOfYearBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new FragmentColourOfYearBinding((ScrollView) inflater.inflate(R.layout.fragment_colour_of_year, parent, attachToParent));
    }

    public ScrollView getRoot() {
        return root;
    }
}
