/*
 * Handles two actions, chosen by an int fixed at construction. Action 0 navigates to "Home" when
 * the device is connected, "C0003" consent is reachable and the internet is reachable, and shows
 * the functional cookies ConsentPopup when only the consent check fails. Any other value closes
 * the drawer and opens the dialer with the brand phone number.
 */
package com.norsazo.views.activities;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Html;
import android.view.View;

import app.ui.listeners.ClickDispatcher3;
import com.norsazo.adapters.DialogDismissListener;

import com.norsazo.persistance.SharedPreferenceManager;
import com.norsazo.utils.LocalizedStrings;
import com.norsazo.utils.onetrust.ConsentPopup;
import com.norsazo.utils.onetrust.OneTrustConsentUtils;

public final class ActivityDialClickListener implements View.OnClickListener {
    public final int action;
    public final MainActivity activity;

    public ActivityDialClickListener(MainActivity mainActivity, int action) {
        this.action = action;
        this.activity = mainActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                // The checks run in this order: when not connected nothing happens, and when
                // connected with consent reachable but the internet unreachable nothing happens
                // either; the popup appears only when connected without consent.
                if (this.activity.connectionChecker.isConnected()) {
                    if (OneTrustConsentUtils.isReachable(this.activity, "C0003")) {
                        if (this.activity.connectionChecker.isInternetReachable()) {
                            // The home button is disabled before navigating, so a second tap
                            // cannot start another navigation; it is not enabled again here.
                            this.activity.binding.homeButton.setEnabled(false);
                            this.activity.navigator.navigate("Home");
                            return;
                        }
                        return;
                    }
                    final ConsentPopup consentPopupHelper = new ConsentPopup(1);
                    consentPopupHelper.show(this.activity, LocalizedStrings.get(this.activity, "functional_cookies_Title"), LocalizedStrings.get(this.activity, "functional_cookies_Description"));
                    consentPopupHelper.linkView.setText(Html.fromHtml("<u>" + LocalizedStrings.get(this.activity, "mainmenu_CookiesSettings") + "</u>"));
                    consentPopupHelper.linkView.setOnClickListener(new DialogDismissListener(4, this.activity, consentPopupHelper));
                    consentPopupHelper.closeButton.setOnClickListener(new ClickDispatcher3(consentPopupHelper, 5));
                    return;
                }
                return;
            default:
                if (this.activity.binding.drawerLayout.isOpen()) {
                    this.activity.binding.drawerLayout.close();
                }
                // ACTION_DIAL only fills in the dialer and does not place the call; the number is
                // the "brandPhone" value from "norsazo_configurations" with "tel:" prepended.
                Intent intent = new Intent("android.intent.action.DIAL");
                Context applicationContext = this.activity.getApplicationContext();
                intent.setData(Uri.parse("tel:" + new SharedPreferenceManager(applicationContext, "norsazo_configurations", Context.MODE_PRIVATE).getString("brandPhone", null)));
                this.activity.startActivity(intent);
                return;
        }
    }
}
