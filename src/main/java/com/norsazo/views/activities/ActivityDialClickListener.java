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

/**
 * Action 0 navigates home and any other value dials the brand phone number.
 */
public final class ActivityDialClickListener implements View.OnClickListener {
    public final int action;
    public final MainActivity activity;

    public ActivityDialClickListener(MainActivity mainActivity, int i) {
        this.action = i;
        this.activity = mainActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                MainActivity mainActivity = this.activity;
                // Home navigation needs connectivity and internet reachability; without consent
                // group "C0003", a consent popup is shown instead.
                if (mainActivity.connectionChecker.isConnected()) {
                    if (OneTrustConsentUtils.isReachable(mainActivity, "C0003")) {
                        if (mainActivity.connectionChecker.isInternetReachable()) {
                            // Disables the home button before navigating so repeated taps do not
                            // start a second navigation.
                            mainActivity.binding.homeButton.setEnabled(false);
                            mainActivity.navigator.navigate("Home");
                            return;
                        }
                        return;
                    }
                    final ConsentPopup consentPopupHelper = new ConsentPopup(1);
                    consentPopupHelper.show(mainActivity, LocalizedStrings.get(mainActivity, "functional_cookies_Title"), LocalizedStrings.get(mainActivity, "functional_cookies_Description"));
                    consentPopupHelper.linkView.setText(Html.fromHtml(new StringBuilder("<u>").append(LocalizedStrings.get(mainActivity, "mainmenu_CookiesSettings")).append("</u>").toString()));
                    consentPopupHelper.linkView.setOnClickListener(new DialogDismissListener(4, mainActivity, consentPopupHelper));
                    consentPopupHelper.closeButton.setOnClickListener(new ClickDispatcher3(consentPopupHelper, 5));
                    return;
                }
                return;
            default:
                MainActivity mainActivity2 = this.activity;
                if (mainActivity2.binding.drawerLayout.isOpen()) {
                    mainActivity2.binding.drawerLayout.close();
                }
                // ACTION_DIAL only opens the dialer prefilled with the number, so no call
                // permission is needed; a missing "brandPhone" value is appended as the text
                // "null".
                Intent intent = new Intent("android.intent.action.DIAL");
                StringBuilder builder = new StringBuilder("tel:");
                Context applicationContext = mainActivity2.getApplicationContext();
                intent.setData(Uri.parse(builder.append(new SharedPreferenceManager(applicationContext, "norsazo_configurations", 0).getString("brandPhone", null)).toString()));
                mainActivity2.startActivity(intent);
                return;
        }
    }
}
