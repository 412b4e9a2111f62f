package com.norsazo.views;

import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import com.norsazo.utils.AccountManager;
import com.norsazo.utils.LocalizedStrings;

/**
 * Refreshes the drawer header's account section when the drawer opens; the other drawer callbacks
 * are deliberately empty.
 */
public final class HeaderDrawerListener implements DrawerLayout.DrawerListener {
    public final NavigationDrawerController header;

    @Override // androidx.drawerlayout.widget.DrawerLayout.DrawerListener
    public final void onDrawerClosed(View view) {
    }

    @Override // androidx.drawerlayout.widget.DrawerLayout.DrawerListener
    public final void onDrawerSlide(View view, float f) {
    }

    @Override // androidx.drawerlayout.widget.DrawerLayout.DrawerListener
    public final void onDrawerStateChanged(int i) {
    }

    public HeaderDrawerListener(NavigationDrawerController navigationDrawerController) {
        this.header = navigationDrawerController;
    }

    @Override // androidx.drawerlayout.widget.DrawerLayout.DrawerListener
    public final void onDrawerOpened(View view) {
        // Visibility and text change only when the user is logged in; nothing here hides them
        // again after a logout, so earlier state persists.
        if (AccountManager.getInstance(view.getContext()).isLoggedIn()) {
            this.header.accountTitle.setVisibility(View.VISIBLE);
            this.header.myAccount.setVisibility(View.VISIBLE);
            NavigationDrawerController navigationDrawerController = this.header;
            navigationDrawerController.accountTitle.setText(LocalizedStrings.get(navigationDrawerController.activity, "mainmenu_accounttitle"));
            // A logged-in session without a user object shows the sign-in label instead of the
            // account label.
            if (AccountManager.getInstance(view.getContext()).getUser() != null) {
                NavigationDrawerController navigationDrawerController2 = this.header;
                navigationDrawerController2.myAccount.setText(LocalizedStrings.get(navigationDrawerController2.activity, "login_my_account_text"));
            } else {
                NavigationDrawerController navigationDrawerController3 = this.header;
                navigationDrawerController3.myAccount.setText(LocalizedStrings.get(navigationDrawerController3.activity, "account_signinbutton"));
            }
            // The orders entry appears only when the "ecommerceSupported" flag is set and defaults
            // to hidden.
            if (this.header.featureFlags.preferences.getBoolean("ecommerceSupported", false)) {
                this.header.myOrders.setVisibility(View.VISIBLE);
                NavigationDrawerController navigationDrawerController4 = this.header;
                navigationDrawerController4.myOrders.setText(LocalizedStrings.get(navigationDrawerController4.activity, "login_my_orders_text"));
            }
        }
    }
}
