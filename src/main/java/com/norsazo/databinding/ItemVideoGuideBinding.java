/*
 * Holds the views of one video guide row. Both inflate and bind end in the private constructor,
 * which finds the thumbnail and title under the LinearLayout root by id. videoGuideLayout and
 * getRoot return the same view.
 */
package com.norsazo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cethar.dcs.duluxcolour.R;

public final class ItemVideoGuideBinding {
    private final LinearLayout root;
    public final LinearLayout videoGuideLayout;
    public final ImageView thumbnailImage;
    public final TextView titleText;

    private ItemVideoGuideBinding(LinearLayout root) {
        this.root = root;
        this.videoGuideLayout = root;
        this.thumbnailImage = root.findViewById(R.id.thumbnail_image);
        this.titleText = root.findViewById(R.id.title_text);
    }

    public static ItemVideoGuideBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The row is inflated unattached and then added to parent by hand, so bind always receives
        // the row and never parent. This keeps the LinearLayout cast valid whatever type parent
        // is.
        View view = inflater.inflate(R.layout.item_video_guide, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static ItemVideoGuideBinding bind(View view) {
        return new ItemVideoGuideBinding((LinearLayout) view);
    }

    public LinearLayout getRoot() {
        return root;
    }
}
