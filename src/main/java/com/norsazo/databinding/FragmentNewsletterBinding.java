/*
 * Binds the newsletter panel, with title and description labels, a toggle label and a close icon,
 * each found once by id under a LinearLayout root.
 */
package com.norsazo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cethar.dcs.duluxcolour.R;

public final class FragmentNewsletterBinding {
    private final LinearLayout root;
    public final TextView titleText;
    public final TextView descriptionText;
    /**
     * The toggle is a TextView, which holds no checked state, so any on or off state has to be
     * kept outside this view and shown through its text or style.
     */
    public final TextView toggleButton;
    public final ImageView closeButton;

    private FragmentNewsletterBinding(LinearLayout root) {
        this.root = root;
        this.titleText = root.findViewById(R.id.title_text);
        this.descriptionText = root.findViewById(R.id.description_text);
        this.toggleButton = root.findViewById(R.id.toggle_button);
        this.closeButton = root.findViewById(R.id.close_button);
    }

    public static FragmentNewsletterBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Whatever the inflater returns goes to bind. With attachToParent false, that is the
        // layout's LinearLayout root.
        return bind(inflater.inflate(R.layout.fragment_newsletter, parent, attachToParent));
    }

    public static FragmentNewsletterBinding bind(View view) {
        return new FragmentNewsletterBinding((LinearLayout) view);
    }

    public LinearLayout getRoot() {
        return root;
    }
}
