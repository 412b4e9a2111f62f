/*
 * Builds the newsletter bottom sheet: onCreateView inflates the binding, loads the localized title
 * and description and the two toggle labels, and loads the expand and collapse icons. The toggle
 * button starts in its read-more state. Clicks on the toggle and on the close button go to
 * dispatcher objects that are handed this fragment and a number each.
 */
package com.norsazo.views.fragments.newsLetter;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import app.ui.listeners.ClickDispatcher2;
import app.ui.listeners.TaggedClickListener;

import com.cethar.dcs.duluxcolour.R;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.norsazo.databinding.FragmentNewsletterBinding;
import com.norsazo.utils.LocalizedStrings;

/**
 * The sheet that invites the user to join the newsletter; its text opens with "read more".
 */
public class NewsletterBottomSheetFragment extends BottomSheetDialogFragment {
    /**
     * Set in onCreateView; the binding, labels and icons are null until the view has been created.
     */
    public FragmentNewsletterBinding binding;
    public String readMoreText;
    public String readLessText;
    public Drawable expandIcon;
    public Drawable collapseIcon;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentNewsletterBinding.inflate(inflater, container, false);
        readMoreText = LocalizedStrings.get(getContext(), "newsletter_read_more");
        readLessText = LocalizedStrings.get(getContext(), "newsletter_read_less");
        expandIcon = ContextCompat.getDrawable(requireContext(), R.drawable.ic_expand_more);
        collapseIcon = ContextCompat.getDrawable(requireContext(), R.drawable.ic_expand_less);
        binding.titleText.setText(LocalizedStrings.get(getContext(), "newsletter_join"));
        binding.descriptionText.setText(LocalizedStrings.get(getContext(), "newsletter_description"));
        // Tag and text start equal, both readMoreText, with the expand icon drawn at the end of
        // the button.
        binding.toggleButton.setTag(readMoreText);
        binding.toggleButton.setText(readMoreText);
        binding.toggleButton.setCompoundDrawablesWithIntrinsicBounds(null, null, expandIcon, null);
        binding.toggleButton.setOnClickListener(new ClickDispatcher2(this, 16));
        binding.closeButton.setOnClickListener(new TaggedClickListener(this, 15));
        return binding.getRoot();
    }
}
