/*
 * Fills in the drawer header's account area each time the drawer finishes opening; the other three
 * drawer callbacks are empty. When AccountManager reports a login, the account title and
 * my-account views are made visible with localized text. The my-account label is
 * "login_my_account_text" when a user object exists and "account_signinbutton" when it does not,
 * and my orders appears only when the "ecommerceSupported" flag is true. Views are only ever made
 * visible here; hiding them again is left to other code.
 */
package com.norsazo.views;

import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import com.norsazo.utils.AccountManager;
import com.norsazo.utils.LocalizedStrings;

public final class HeaderDrawerListener implements DrawerLayout.DrawerListener {
    public final NavigationDrawerController header;

    @Override
    public final void onDrawerClosed(View view) {
    }

    @Override
    public final void onDrawerSlide(View view, float slideOffset) {
    }

    @Override
    public final void onDrawerStateChanged(int newState) {
    }

    public HeaderDrawerListener(NavigationDrawerController navigationDrawerController) {
        this.header = navigationDrawerController;
    }

    @Override
    public final void onDrawerOpened(View view) {
        if (AccountManager.getInstance(view.getContext()).isLoggedIn()) {
            this.header.accountTitle.setVisibility(View.VISIBLE);
            this.header.myAccount.setVisibility(View.VISIBLE);
            this.header.accountTitle.setText(LocalizedStrings.get(this.header.activity, "mainmenu_accounttitle"));
            if (AccountManager.getInstance(view.getContext()).getUser() != null) {
                this.header.myAccount.setText(LocalizedStrings.get(this.header.activity, "login_my_account_text"));
            } else {
                this.header.myAccount.setText(LocalizedStrings.get(this.header.activity, "account_signinbutton"));
            }
            if (this.header.featureFlags.preferences.getBoolean("ecommerceSupported", false)) {
                this.header.myOrders.setVisibility(View.VISIBLE);
                this.header.myOrders.setText(LocalizedStrings.get(this.header.activity, "login_my_orders_text"));
            }
        }
    }
}
