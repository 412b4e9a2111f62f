/*
 * Routes clicks on the navigation drawer's menu views to the newsletter sign-up sheet, social and
 * web links read from preferences, the cookie settings, the about and colour accuracy fragments
 * and the feedback screen. The constructor takes the DrawerLayout as the NavigationView's parent
 * and builds a ConnectionChecker and an AppSettings over the host activity. onClick switches on
 * the clicked view's id, and every branch then falls through to the shared step that closes the
 * drawer if it is open. Several branches check network state and OneTrustConsentUtils first, and
 * show a message, a dialog or a ConsentPopup instead when a check fails. showPreferenceCenter
 * reuses a PreferenceCenterFragment already registered under the "PreferenceCenter" tag before
 * creating a new one, and hands the shown fragment to DialogManager.
 */
package com.norsazo.views;

import app.shared.common.util.analytics.tracking.HamburgerTracker;
import app.ui.listeners.ClickDispatcher3;
import com.norsazo.utils.LocalizedStrings;
import com.norsazo.utils.onetrust.ConsentPopup;
import com.norsazo.views.fragments.paintcalculator.DialogClickListener;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.DialogFragment;

import com.norsazo.adapters.DialogDismissListener;
import com.norsazo.analytics.AnalyticsTracker;
import com.norsazo.persistance.SharedPreferenceManager;
import com.norsazo.utils.AppSettings;
import com.norsazo.utils.ConnectionChecker;
import com.norsazo.utils.DialogManager;
import com.norsazo.utils.NetworkUtils;
import com.norsazo.utils.StringUtils;
import com.norsazo.utils.onetrust.OneTrustConsentUtils;
import com.norsazo.views.activities.MainActivity;
import com.norsazo.views.fragments.AboutFragment;
import com.norsazo.views.fragments.ColourAccuracyFragment;
import com.norsazo.views.fragments.newsLetter.NewsletterBottomSheetFragment;
import com.norsazo.views.fragments.onetrust.PreferenceCenterFragment;
import com.cethar.dcs.duluxcolour.R;
import com.google.android.material.navigation.NavigationView;
import com.onetrust.otpublishers.headless.Public.OTPublishersHeadlessSDK;

public final class DrawerMenuClickListener implements View.OnClickListener {
    /**
     * Used only by the feedback branch, which requires both isConnected and isInternetReachable
     * before doing anything.
     */
    public ConnectionChecker connectionChecker;
    public NavigationView rootView;
    /**
     * Read only by the cookie settings branch for the "onetrustSDKInitialized" flag; the
     * constructor does not assign it, so it has to be set before a cookie settings click arrives.
     */
    public SharedPreferenceManager preferenceManager;

    /**
     * The fragment manager is searched with the same tag that show uses, so repeated clicks find
     * and re-show an existing instance instead of stacking new ones; the shown fragment is then
     * registered with DialogManager.
     */
    public final void showPreferenceCenter() {
        DialogFragment preferenceCenterFragment = (PreferenceCenterFragment) this.mainActivity.getSupportFragmentManager().findFragmentByTag("PreferenceCenter");
        if (preferenceCenterFragment == null) {
            preferenceCenterFragment = new PreferenceCenterFragment();
        }
        preferenceCenterFragment.show(this.mainActivity.getSupportFragmentManager(), "PreferenceCenter");
        DialogManager.getInstance().addDialogFragment(preferenceCenterFragment);
    }

    /**
     * Every social and preference link lookup casts its preferences field to
     * SharedPreferenceManager and reads a key from it.
     */
    public AppSettings appSettings;
    public DrawerLayout drawerLayout;
    public MainActivity mainActivity;

    public DrawerMenuClickListener(NavigationView navigationView, MainActivity mainActivity) {
        this.mainActivity = mainActivity;
        this.rootView = navigationView;
        // The cast requires the NavigationView to be a direct child of a DrawerLayout; any other
        // parent makes construction throw.
        this.drawerLayout = (DrawerLayout) navigationView.getParent();
        this.connectionChecker = new ConnectionChecker(this.mainActivity);
        this.appSettings = new AppSettings(this.mainActivity);
        new OTPublishersHeadlessSDK(mainActivity);
    }

    @Override
    public final void onClick(View view) {
        // Every case ends in break, so control always reaches the drawer close at the end; an id
        // with no case only closes the drawer.
        switch (view.getId()) {
            case R.id.join_our_newsLetter:
                // The sheet opens only when the network is available and OneTrustConsentUtils
                // reports both "C0003" reachable and consent ready. Offline shows the
                // newsletter_error_msg dialog, and online with either consent check failing shows
                // newsletter_subscribe_info.
                if (NetworkUtils.isNetworkAvailable(view.getContext())) {
                    if (OneTrustConsentUtils.isReachable(view.getContext(), "C0003") && OneTrustConsentUtils.isConsentReady(view.getContext())) {
                        NewsletterBottomSheetFragment newsletterBottomSheetFragment = new NewsletterBottomSheetFragment();
                        Bundle bundle = new Bundle();
                        // The "newsletter_from" argument records that the sheet came from
                        // "HamburgerMenu"; it must be set before show, because arguments are
                        // attached to the fragment before it is added.
                        bundle.putString("newsletter_from", "HamburgerMenu");
                        newsletterBottomSheetFragment.setArguments(bundle);
                        newsletterBottomSheetFragment.setStyle(DialogFragment.STYLE_NORMAL, R.style.BottomSheetDialogStyle);
                        // The sheet is shown with an empty tag, so unlike the preference center it
                        // cannot be found again by tag.
                        newsletterBottomSheetFragment.show(this.mainActivity.getSupportFragmentManager(), "");
                        break;
                    } else {
                        OneTrustConsentUtils.showMessage(view.getContext(), LocalizedStrings.get(view.getContext(), "newsletter_subscribe_info"));
                        break;
                    }
                } else {
                    NetworkUtils.showDialog(view.getContext(), LocalizedStrings.get(view.getContext(), "newsletter_error_msg"), null);
                    break;
                }
            case R.id.nav_facebook:
                // Each social entry reads its own key with a null default and passes the value
                // directly to StringUtils.openSocialLink; the Twitter entry reads "twitterId"
                // rather than a URL key.
                StringUtils.openSocialLink(this.mainActivity, ((SharedPreferenceManager) this.appSettings.preferences).getString("facebookUrl", null));
                break;
            case R.id.nav_instagram:
                StringUtils.openSocialLink(this.mainActivity, ((SharedPreferenceManager) this.appSettings.preferences).getString("instagramUrl", null));
                break;
            case R.id.nav_line:
                StringUtils.openSocialLink(this.mainActivity, ((SharedPreferenceManager) this.appSettings.preferences).getString("lineUrl", null));
                break;
            case R.id.nav_mail:
                // Mail is handled by the activity's openEmail rather than through preferences.
                this.mainActivity.openEmail();
                break;
            case R.id.nav_pinterest:
                StringUtils.openSocialLink(this.mainActivity, ((SharedPreferenceManager) this.appSettings.preferences).getString("pinterestUrl", null));
                break;
            case R.id.nav_twitter:
                StringUtils.openSocialLink(this.mainActivity, ((SharedPreferenceManager) this.appSettings.preferences).getString("twitterId", null));
                break;
            case R.id.nav_wechat:
                StringUtils.openSocialLink(this.mainActivity, ((SharedPreferenceManager) this.appSettings.preferences).getString("weChatUrl", null));
                break;
            case R.id.nav_weibo:
                StringUtils.openSocialLink(this.mainActivity, ((SharedPreferenceManager) this.appSettings.preferences).getString("weiboUrl", null));
                break;
            case R.id.nav_youtube:
                StringUtils.openSocialLink(this.mainActivity, ((SharedPreferenceManager) this.appSettings.preferences).getString("youtubeUrl", null));
                break;
            case R.id.navigation_cookie_setting:
                // The screen track and the "revisit_categories" event with choice 1 are sent on
                // every click, before the initialization flag is checked.
                HamburgerTracker.trackScreen("HamMenuCookiesSettings", "Hamburger|Cookies Settings");
                Bundle eventParams = new Bundle();
                eventParams.putInt("choice", 1);
                AnalyticsTracker.getInstance().sendEvent(eventParams, "revisit_categories");
                // When "onetrustSDKInitialized" is false or missing, an error dialog is shown in
                // place of the preference center.
                if (!this.preferenceManager.getBoolean("onetrustSDKInitialized", false)) {
                    final Dialog dialog = new Dialog(mainActivity);
                    // Requested before setContentView, otherwise Android throws.
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    // Back presses and outside touches cannot dismiss the dialog, so it can only
                    // be left through the listeners on the close icon and the confirm button.
                    dialog.setCancelable(false);
                    dialog.setContentView(R.layout.layout_custom_alert_dialog);
                    ImageView closeIcon = dialog.findViewById(R.id.close);
                    TextView messageText = dialog.findViewById(R.id.txt_dia);
                    // The views are found by id inside layout_custom_alert_dialog, so these ids
                    // must remain in that layout.
                    Button confirmButton = dialog.findViewById(R.id.btn_yes);
                    // Only the single confirm button remains.
                    dialog.findViewById(R.id.btn_no).setVisibility(View.GONE);
                    confirmButton.setText("Error Occured");
                    messageText.setText("Something went wrong, please try again later.");
                    closeIcon.setOnClickListener(new DialogClickListener(dialog, 7));
                    confirmButton.setOnClickListener(new DialogClickListener(dialog, 5));
                    // The message's layout params are replaced with wrap-content and margins of
                    // 10, 20, 10 and 0; setMargins takes pixels, so the spacing does not scale
                    // with screen density.
                    LinearLayout.LayoutParams messageParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    messageParams.setMargins(10, 20, 10, 0);
                    messageText.setLayoutParams(messageParams);
                    // The cast requires the confirm button's parent in the layout to be a
                    // RelativeLayout.
                    RelativeLayout.LayoutParams buttonParams = (RelativeLayout.LayoutParams) confirmButton.getLayoutParams();
                    // Removing the rule stops the lone button from being pinned to the end edge.
                    buttonParams.removeRule(RelativeLayout.ALIGN_PARENT_END);
                    confirmButton.setLayoutParams(buttonParams);
                    dialog.show();
                    // The dialog is registered with DialogManager after show, the same way
                    // showPreferenceCenter registers its fragment.
                    DialogManager.getInstance().addDialog(dialog);
                    break;
                } else {
                    showPreferenceCenter();
                    break;
                }
            case R.id.navigation_item_accuracy:
                HamburgerTracker.trackScreen("HamMenuColourAccuracy", "Hamburger|Colour Accuracy");
                this.mainActivity.showFragment(new ColourAccuracyFragment());
                break;
            case R.id.navigation_item_buy_now:
                // Buy now and find painter trim surrounding whitespace from the stored value
                // before opening it, which the social entries do not do.
                StringUtils.openSocialLink(this.mainActivity, ((SharedPreferenceManager) this.appSettings.preferences).getString("buy_now", null).trim());
                break;
            case R.id.navigation_item_find_painter:
                StringUtils.openSocialLink(this.mainActivity, ((SharedPreferenceManager) this.appSettings.preferences).getString("find_painter", null).trim());
                break;
            case R.id.navigation_item_policy:
                HamburgerTracker.trackScreen("HamMenuPrivacyPolicy", "Hamburger|Privacy Policy");
                StringUtils.openWebLink(this.mainActivity, this.appSettings.getPrivacyPolicyUrl());
                break;
            case R.id.navigation_item_sitelink:
                // The brand website is read from the "norsazo_configurations" preference file
                // rather than from appSettings.
                String brandWebSite = new SharedPreferenceManager(this.mainActivity, "norsazo_configurations", Context.MODE_PRIVATE).getString("brandWebsite", null);
                if (!brandWebSite.startsWith("http://") && !brandWebSite.startsWith("https://")) {
                    brandWebSite = "http://" + brandWebSite;
                }
                StringUtils.openWebLink(this.mainActivity, brandWebSite);
                break;
            case R.id.preference_center_manage:
                HamburgerTracker.trackScreen("HamMenuManagePreference", "Hamburger|Manage Preference");
                // Manage preference opens the stored "preferenceCenterURL" as a web page; the
                // in-app PreferenceCenterFragment is reached only through cookie settings.
                StringUtils.openWebLink(this.mainActivity, ((SharedPreferenceManager) this.appSettings.preferences).getString("preferenceCenterURL", null));
                break;
            case R.id.tv_about:
                // About sends both a page view and an event with the same three arguments before
                // showing the fragment.
                HamburgerTracker.trackPageView("about", "HamMenuAbout", "Hamburger|About");
                HamburgerTracker.trackEvent("about", "HamMenuAbout", "Hamburger|About");
                this.mainActivity.showFragment(new AboutFragment());
                break;
            case R.id.tv_survey:
                HamburgerTracker.trackPageView("feedback", "HamMenuFeedback", "Hamburger|Feedback");
                HamburgerTracker.trackEvent("feedback", "HamMenuFeedback", "Hamburger|Feedback");
                // When any of the three checks fails, the click does nothing except the drawer
                // close at the end.
                if (this.connectionChecker.isConnected() && this.connectionChecker.isInternetReachable() && this.mainActivity != null) {
                    // With "C0003" reachable the navigator goes to "Menu"; otherwise a
                    // ConsentPopup explains that functional cookies are needed and links to the
                    // cookie settings.
                    if (OneTrustConsentUtils.isReachable(this.mainActivity, "C0003")) {
                        this.mainActivity.navigator.navigate("Menu");
                        break;
                    } else {
                        final ConsentPopup consentPopupHelper = new ConsentPopup(1);
                        consentPopupHelper.show(this.mainActivity, LocalizedStrings.get(this.mainActivity, "functional_cookies_Title"), LocalizedStrings.get(this.mainActivity, "functional_cookies_Description"));
                        // Html.fromHtml wraps the localized cookie settings label in a u element
                        // so that the link text is underlined.
                        consentPopupHelper.linkView.setText(Html.fromHtml("<u>" + LocalizedStrings.get(this.mainActivity, "mainmenu_CookiesSettings") + "</u>"));
                        consentPopupHelper.linkView.setOnClickListener(new DialogDismissListener(3, this, consentPopupHelper));
                        consentPopupHelper.closeButton.setOnClickListener(new ClickDispatcher3(consentPopupHelper, 5));
                        break;
                    }
                }
                break;
        }
        // The drawer closes after every handled id, including the branches that only show a dialog
        // or a popup.
        if (this.drawerLayout.isOpen()) {
            this.drawerLayout.close();
        }
    }
}
