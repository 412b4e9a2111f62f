/*
 * Binds the layout fragment_nix_start_screen, which has a title, a refresh icon, a search button
 * and a RecyclerView list of devices. Each is found once by id under a LinearLayout root.
 */
package com.norsazo.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cethar.dcs.duluxcolour.R;

public final class FragmentNixStartScreenBinding {
    private final LinearLayout root;
    public final TextView title;
    /**
     * The refresh control is an ImageView rather than a button, so it responds to taps only if a
     * click listener is set on it.
     */
    public final ImageView refreshIcon;
    public final Button searchButton;
    public final RecyclerView deviceList;

    private FragmentNixStartScreenBinding(LinearLayout root) {
        this.root = root;
        this.title = root.findViewById(R.id.nix_start_title);
        this.refreshIcon = root.findViewById(R.id.refresh_icon);
        this.searchButton = root.findViewById(R.id.search_button);
        this.deviceList = root.findViewById(R.id.device_list);
    }

    /**
     * The binding can only be created here. The inflated result is cast to LinearLayout, which
     * with attachToParent false is the layout's root.
     */
    public static FragmentNixStartScreenBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new FragmentNixStartScreenBinding((LinearLayout) inflater.inflate(R.layout.fragment_nix_start_screen, parent, attachToParent));
    }

    public LinearLayout getRoot() {
        return root;
    }
}
