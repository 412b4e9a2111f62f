/*
 * Handles one of three top bar or drawer actions, chosen by an int fixed at construction. Action 0
 * opens the shopping cart, action 1 logs an analytics event and asks the fragment shown inside the
 * current fragment to refresh, and any other value closes the drawer and opens email.
 */
package com.norsazo.views.activities;

import app.shared.common.util.analytics.tracking.HamburgerTracker;
import app.text.span.AnalyticsLogger;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.norsazo.framework.base.BaseFragment;
import com.norsazo.views.Refreshable;
import com.norsazo.views.fragments.shoppingcart.ShoppingCartFragment;

public final class ActivityActionClickListener implements View.OnClickListener {
    public final int action;
    public final MainActivity activity;

    public ActivityActionClickListener(MainActivity mainActivity, int action) {
        this.action = action;
        this.activity = mainActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                // cartFromTop is cleared on this path before the cart fragment is added under the
                // "ecommerce_fragment" tag.
                this.activity.cartFromTop = false;
                HamburgerTracker.trackScreen("TopNavigationShoppingCart", "TopBar|ShoppingCart");
                this.activity.addFragment(new ShoppingCartFragment(), "ecommerce_fragment");
                return;
            case 1:
                BaseFragment baseFragment = this.activity.currentFragment;
                AnalyticsLogger.logEvent("Project Started", "Click", null);
                // The refresh is skipped when no fragment is attached or when the child in the
                // container does not implement Refreshable; the analytics event is still
                // logged in both cases.
                if (baseFragment != null && baseFragment.isAdded()) {
                    // The lookup uses the id of the current fragment's binding container in its
                    // child fragment manager, so only the fragment shown in that container is
                    // refreshed.
                    Fragment childFragment = baseFragment.getChildFragmentManager().findFragmentById(baseFragment.binding.container.getId());
                    if (childFragment instanceof Refreshable) {
                        ((Refreshable) childFragment).refresh();
                        return;
                    }
                    return;
                }
                return;
            default:
                // The drawer is closed first, so the email screen does not open with the drawer
                // still showing.
                if (this.activity.binding.drawerLayout.isOpen()) {
                    this.activity.binding.drawerLayout.close();
                }
                this.activity.openEmail();
                return;
        }
    }
}
