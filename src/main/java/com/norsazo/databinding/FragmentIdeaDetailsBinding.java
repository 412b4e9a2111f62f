/*
 * Binds the idea details screen. It has name and description fields with a save button, a photo
 * button and image area, a list of idea items, a five-entry action menu with an icon for each
 * entry, a main action button, a gallery upload label and a progress bar. Each field except one is
 * looked up once by id under the FrameLayout root. inflate and bind both end in the private
 * constructor, and getRoot returns that root.
 */
package com.norsazo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cethar.dcs.duluxcolour.R;
import com.norsazo.framework.base.SimpleEditText;

public final class FragmentIdeaDetailsBinding {
    private final FrameLayout root;
    /**
     * dimOverlay is not looked up by id. The constructor assigns root to it, so it is the same
     * FrameLayout that getRoot returns, and any change made through it, such as visibility or
     * background, applies to the whole layout.
     */
    public final FrameLayout dimOverlay;
    public final SimpleEditText nameEditText;
    public final ImageView saveNameButton;
    public final SimpleEditText descEditText;
    public final ImageView photoButton;
    public final FrameLayout imageContainer;
    public final ImageView imageView;
    public final RecyclerView recyclerView;
    public final LinearLayout fabMenuLayout;
    /**
     * fab1 to fab5 are LinearLayout entries, each paired with the ImageView field of the same
     * number. Changing an entry's visibility and changing its icon image are therefore separate
     * calls on separate fields.
     */
    public final LinearLayout fab1;
    public final LinearLayout fab2;
    public final LinearLayout fab3;
    public final LinearLayout fab4;
    public final LinearLayout fab5;
    public final ImageView fab1Icon;
    public final ImageView fab2Icon;
    public final ImageView fab3Icon;
    public final ImageView fab4Icon;
    public final ImageView fab5Icon;
    public final TextView uploadGalleryText;
    public final ImageView mainFab;
    /**
     * loadingOverlay is typed ProgressBar, so without a cast only ProgressBar and View methods are
     * available on it.
     */
    public final ProgressBar loadingOverlay;

    private FragmentIdeaDetailsBinding(FrameLayout root) {
        this.root = root;
        this.dimOverlay = root;
        this.nameEditText = root.findViewById(R.id.idea_name_edit);
        this.saveNameButton = root.findViewById(R.id.save_name_button);
        this.descEditText = root.findViewById(R.id.idea_desc_edit);
        this.photoButton = root.findViewById(R.id.photo_button);
        this.imageContainer = root.findViewById(R.id.image_container);
        this.imageView = root.findViewById(R.id.image_view);
        this.recyclerView = root.findViewById(R.id.idea_items_list);
        this.fabMenuLayout = root.findViewById(R.id.fab_menu_layout);
        this.fab1 = root.findViewById(R.id.fab1);
        this.fab2 = root.findViewById(R.id.fab2);
        this.fab3 = root.findViewById(R.id.fab3);
        this.fab4 = root.findViewById(R.id.fab4);
        this.fab5 = root.findViewById(R.id.fab5);
        this.fab1Icon = root.findViewById(R.id.fab1_icon);
        this.fab2Icon = root.findViewById(R.id.fab2_icon);
        this.fab3Icon = root.findViewById(R.id.fab3_icon);
        this.fab4Icon = root.findViewById(R.id.fab4_icon);
        this.fab5Icon = root.findViewById(R.id.fab5_icon);
        this.uploadGalleryText = root.findViewById(R.id.upload_gallery_text);
        this.mainFab = root.findViewById(R.id.fab);
        this.loadingOverlay = root.findViewById(R.id.loading_overlay);
    }

    public static FragmentIdeaDetailsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Whatever the inflater returns goes to bind. With attachToParent false, that is the
        // layout's FrameLayout root.
        return bind(inflater.inflate(R.layout.fragment_idea_details, parent, attachToParent));
    }

    public static FragmentIdeaDetailsBinding bind(View view) {
        return new FragmentIdeaDetailsBinding((FrameLayout) view);
    }

    public FrameLayout getRoot() {
        return root;
    }
}
