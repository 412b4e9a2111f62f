/*
 * Holds the views of one video row. inflate builds the item_video layout and bind wraps a view
 * that already exists; both paths end in the private constructor, which finds the thumbnail,
 * category and title by id. videoLayout and getRoot return the same LinearLayout.
 */
package com.norsazo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cethar.dcs.duluxcolour.R;

public final class ItemVideoBinding {
    private final LinearLayout root;
    public final LinearLayout videoLayout;
    public final ImageView thumbnailImage;
    public final TextView categoryText;
    public final TextView titleText;

    private ItemVideoBinding(LinearLayout root) {
        this.root = root;
        this.videoLayout = root;
        this.thumbnailImage = root.findViewById(R.id.thumbnail_image);
        this.categoryText = root.findViewById(R.id.category_text);
        this.titleText = root.findViewById(R.id.title_text);
    }

    public static ItemVideoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false makes the inflater return the row itself rather than
        // parent, while still giving the row layout params from parent. The row is then added by
        // hand, so parent must be non-null whenever attachToParent is true.
        View view = inflater.inflate(R.layout.item_video, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static ItemVideoBinding bind(View view) {
        return new ItemVideoBinding((LinearLayout) view);
    }

    public LinearLayout getRoot() {
        return root;
    }
}
