package com.norsazo.framework.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.cethar.dcs.duluxcolour.R;
import com.norsazo.databinding.FragmentBaseBinding;
import com.norsazo.utils.LocalizedStrings;

/**
 * The app's fragments. A plain BaseFragment hosts a tab's screens in its child container.
 */
public class BaseFragment extends Fragment {
    public FragmentBaseBinding binding;

    /** Moves to one of the app's sections. */
    public interface NavigationListener {
        void navigateTo(int section, Bundle args);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view itself.
        // binding is null until this runs.
        binding = FragmentBaseBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    /** The view of a screen that shows its title, the text stored under {@code key}. */
    protected final View titleView(LayoutInflater inflater, ViewGroup container, String key) {
        // This is not attached to container either, so the caller adds the view. The cast needs
        // fragment_title's root to be a TextView.
        TextView title = (TextView) inflater.inflate(R.layout.fragment_title, container, false);
        title.setText(LocalizedStrings.get(getContext(), key));
        return title;
    }
}
