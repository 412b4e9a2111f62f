/*
 * Holds direct references to the main screen's views so callers reach them as fields instead of
 * repeating findViewById. Each view is looked up once by id from a DrawerLayout root. Callers get
 * an instance from inflate, which builds the activity_main layout, or from bind, which wraps a
 * view that already exists. Both paths end in the private constructor, and getRoot returns the
 * drawer that the caller puts on screen.
 */
package com.norsazo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import com.cethar.dcs.duluxcolour.R;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;

public final class ActivityMainBinding {
    public final DrawerLayout drawerLayout;
    public final Button menuButton;
    public final TextView titleText;
    public final Button refreshButton;
    public final Button cartButton;
    public final Button homeButton;
    public final FrameLayout fragmentContainer;
    public final TabLayout tabLayout;
    public final NavigationView navigationView;

    /**
     * Each findViewById searches the whole tree under root, and an id that is missing from the
     * layout leaves its field null.
     */
    private ActivityMainBinding(DrawerLayout root) {
        this.drawerLayout = root;
        this.menuButton = root.findViewById(R.id.menu_button);
        this.titleText = root.findViewById(R.id.title_text);
        this.refreshButton = root.findViewById(R.id.refresh_button);
        this.cartButton = root.findViewById(R.id.cart_button);
        this.homeButton = root.findViewById(R.id.home_button);
        this.fragmentContainer = root.findViewById(R.id.fragment_container);
        this.tabLayout = root.findViewById(R.id.tab_layout);
        this.navigationView = root.findViewById(R.id.navigation_view);
    }

    /**
     * No parent is passed, so the drawer comes back detached from any view tree, and the caller
     * has to place it, for example as the activity's content.
     */
    public static ActivityMainBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.activity_main, null, false));
    }

    public static ActivityMainBinding bind(View view) {
        // The cast throws ClassCastException unless the layout's root element is a DrawerLayout.
        return new ActivityMainBinding((DrawerLayout) view);
    }

    public DrawerLayout getRoot() {
        return drawerLayout;
    }
}
