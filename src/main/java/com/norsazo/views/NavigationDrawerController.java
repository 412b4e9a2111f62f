/*
 * Builds the app's side navigation drawer once, in the constructor, and then routes taps on its
 * entries. The constructor reads brand configuration and feature flags from shared preferences. It
 * uses them to hide links that are not configured, fill the other entries with localized labels,
 * compose an app version line and attach click listeners. Outer links such as social icons, policy
 * and newsletter go to a DrawerMenuClickListener built from the same NavigationView. The main
 * navigation rows come back to this class's onClick, which logs tracking events, switches tab or
 * fragment on the MainActivity and then closes the drawer.
 */
package com.norsazo.views;

import app.shared.common.util.analytics.tracking.HamburgerTracker;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.norsazo.analytics.AnalyticsTracker;
import com.norsazo.ar.ar_utils.ARGlobals;
import com.norsazo.framework.base.BaseFragment.NavigationListener;
import com.norsazo.framework.base.SimpleTextView;
import com.norsazo.persistance.SharedPreferenceManager;
import com.norsazo.utils.ConnectionChecker;
import com.norsazo.utils.LocalizedStrings;
import com.norsazo.utils.NetworkUtils;
import com.norsazo.viewmodels.fragmentviewmodel.AccessChecker;
import com.norsazo.views.activities.MainActivity;
import com.norsazo.views.fragments.VideoListFragment;
import com.norsazo.views.fragments.InspirationFragment;
import com.norsazo.views.fragments.ProductsAndColoursFragment;
import com.norsazo.views.fragments.VisualizerFragment;
import com.norsazo.views.fragments.colours.ColourOfYearFragment;
import com.norsazo.views.fragments.helpcenter.VideoGuideFragment;
import com.norsazo.views.fragments.login.LoginFragment;
import com.norsazo.views.fragments.myorders.MyOrdersFragment;
import com.norsazo.views.fragments.shoppingcart.ShoppingCartFragment;
import com.norsazo.views.fragments.stores.StoreFinderFragment;
import com.norsazo.views.fragments.stores.utils.EventBus;
import com.cethar.dcs.duluxcolour.R;
import com.google.android.material.navigation.NavigationView;
import com.google.ar.core.ArCoreApk;

/**
 * Acts both as the NavigationView's menu-item listener and as the click listener for the
 * navigation rows that the constructor wires to it.
 */
public final class NavigationDrawerController implements NavigationView.OnNavigationItemSelectedListener, View.OnClickListener {
    /**
     * Set to the same MainActivity that is passed as the third constructor argument; onClick calls
     * its navigateTo right after a tab switch.
     */
    public final NavigationListener navigationListener;
    public MainActivity activity;
    public DrawerLayout drawerLayout;

    /**
     * Assigned only partway through the constructor, so the earlier visibility checks read flags
     * through clickListener.connectionChecker or a fresh ConnectionChecker instead.
     */
    public ConnectionChecker featureFlags;
    public SimpleTextView accountTitle;
    public SimpleTextView myOrders;
    public SimpleTextView myAccount;
    public TextView cartCount;

    /**
     * Expects the drawer layout to be inflated already, because every view below is looked up with
     * findViewById at construction; versionLabel becomes the first word of the version line.
     */
    public NavigationDrawerController(NavigationView navigationView, MainActivity activity, MainActivity navigationListener, String versionLabel) {
        this.activity = activity;
        this.navigationListener = navigationListener;
        // The NavigationView must be a direct child of a DrawerLayout, or this cast throws
        // ClassCastException and no drawer is built.
        drawerLayout = (DrawerLayout) navigationView.getParent();
        new SharedPreferenceManager(this.activity, "norsazo_configurations", Context.MODE_PRIVATE);

        // Most link views are found through this listener's rootView, and the same object later
        // receives their clicks.
        DrawerMenuClickListener clickListener = new DrawerMenuClickListener(navigationView, activity);

        //Connect with us links
        ImageView facebook = navigationView.findViewById(R.id.nav_facebook);
        ImageView instagram = clickListener.rootView.findViewById(R.id.nav_instagram);
        ImageView twitter = clickListener.rootView.findViewById(R.id.nav_twitter);
        ImageView youtube = clickListener.rootView.findViewById(R.id.nav_youtube);
        ImageView pinterest = clickListener.rootView.findViewById(R.id.nav_pinterest);
        ImageView line = clickListener.rootView.findViewById(R.id.nav_line);
        ImageView weChat = clickListener.rootView.findViewById(R.id.nav_wechat);
        ImageView weibo = clickListener.rootView.findViewById(R.id.nav_weibo);
        ImageView mail = clickListener.rootView.findViewById(R.id.nav_mail);
        SimpleTextView siteLink = clickListener.rootView.findViewById(R.id.navigation_item_sitelink);
        SimpleTextView buyNow = clickListener.rootView.findViewById(R.id.navigation_item_buy_now);
        SimpleTextView findPainter = clickListener.rootView.findViewById(R.id.navigation_item_find_painter);
        SimpleTextView surveyLink = clickListener.rootView.findViewById(R.id.tv_survey);
        SimpleTextView policyLink = clickListener.rootView.findViewById(R.id.navigation_item_policy);
        SimpleTextView cookieSettingLink = clickListener.rootView.findViewById(R.id.navigation_cookie_setting);
        SimpleTextView accuracyLink = clickListener.rootView.findViewById(R.id.navigation_item_accuracy);
        SimpleTextView aboutLink = clickListener.rootView.findViewById(R.id.tv_about);
        SimpleTextView newsletterLink = clickListener.rootView.findViewById(R.id.join_our_newsLetter);
        SimpleTextView preferenceCenterLink = clickListener.rootView.findViewById(R.id.preference_center_manage);
        // Must be assigned before the survey and cookie checks below, which read the
        // "onetrustSDKInitialized" flag through this field.
        clickListener.preferenceManager = new SharedPreferenceManager(clickListener.mainActivity, "norsazo_preferences", Context.MODE_PRIVATE);
        // Brand settings come from the listener's appSettings, so the social, buy-now,
        // find-painter and preference-centre keys are read from that store, not from
        // "norsazo_configurations".
        SharedPreferenceManager brandSettings = (SharedPreferenceManager) clickListener.appSettings.preferences;

        //Hide social links that are not configured
        if (brandSettings.getString("facebookUrl", null) == null || brandSettings.getString("facebookUrl", null).isEmpty()) {
            facebook.setVisibility(View.GONE);
        }
        if (brandSettings.getString("instagramUrl", null) == null || brandSettings.getString("instagramUrl", null).isEmpty()) {
            instagram.setVisibility(View.GONE);
        }
        if (brandSettings.getString("twitterId", null) == null || brandSettings.getString("twitterId", null).isEmpty()) {
            twitter.setVisibility(View.GONE);
        }
        if (brandSettings.getString("youtubeUrl", null) == null || brandSettings.getString("youtubeUrl", null).isEmpty()) {
            youtube.setVisibility(View.GONE);
        }
        if (brandSettings.getString("pinterestUrl", null) == null || brandSettings.getString("pinterestUrl", null).isEmpty()) {
            pinterest.setVisibility(View.GONE);
        }
        if (brandSettings.getString("lineUrl", null) == null || brandSettings.getString("lineUrl", null).isEmpty()) {
            line.setVisibility(View.GONE);
        }
        if (brandSettings.getString("weChatUrl", null) == null || brandSettings.getString("weChatUrl", null).isEmpty()) {
            weChat.setVisibility(View.GONE);
        }
        if (brandSettings.getString("weiboUrl", null) == null || brandSettings.getString("weiboUrl", null).isEmpty()) {
            weibo.setVisibility(View.GONE);
        }

        //Brand website, underlined after the label
        if (new SharedPreferenceManager(clickListener.mainActivity, "norsazo_configurations", Context.MODE_PRIVATE).getString("brandWebsite", null) != null
                && !new SharedPreferenceManager(clickListener.mainActivity, "norsazo_configurations", Context.MODE_PRIVATE).getString("brandWebsite", null).trim().isEmpty()) {
            String connectWithUs = LocalizedStrings.get(clickListener.mainActivity, "mainmenu_connectWithUs");
            String siteText = connectWithUs + " " + new SharedPreferenceManager(clickListener.mainActivity, "norsazo_configurations", Context.MODE_PRIVATE)
                    .getString("brandWebsite", null);
            SpannableString spannable = new SpannableString(siteText);
            String labelPrefix = LocalizedStrings.get(clickListener.mainActivity, "mainmenu_connectWithUs") + " ";
            // Only the website part is underlined: if the localized label were "Connect with us"
            // (15 characters), the prefix with its space is 16 long and the span runs from 16 to
            // the end of the text.
            spannable.setSpan(new UnderlineSpan(), labelPrefix.length(), spannable.length(), 0);
            siteLink.setText(spannable);
        } else {
            siteLink.setVisibility(View.GONE);
        }

        // Buy-now and find-painter are shown only when both the configured URL and the localized
        // label are non-blank; otherwise their visibility is left as the layout set it.
        String buyNowUrl = brandSettings.getString("buy_now", null);
        String buyNowText = LocalizedStrings.get(clickListener.mainActivity, "buy_now");
        if (buyNowUrl != null && !buyNowUrl.trim().isEmpty() && !buyNowText.trim().isEmpty()) {
            buyNow.setText(buyNowText.trim());
            buyNow.setPaintFlags(buyNow.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            buyNow.setVisibility(View.VISIBLE);
        }
        String findPainterUrl = brandSettings.getString("find_painter", null);
        String findPainterText = LocalizedStrings.get(clickListener.mainActivity, "find_painter");
        if (findPainterUrl != null && !findPainterUrl.trim().isEmpty() && !findPainterText.trim().isEmpty()) {
            findPainter.setText(findPainterText.trim());
            findPainter.setPaintFlags(findPainter.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            findPainter.setVisibility(View.VISIBLE);
        }
        // The survey link is hidden if any one of three conditions fails: the survey flag, the
        // consent feature flag, or the stored SDK-initialized flag, which defaults to false.
        if (!clickListener.connectionChecker.isSurveyEnabled() || !clickListener.connectionChecker.isOneTrustEnabled()
                || !clickListener.preferenceManager.getBoolean("onetrustSDKInitialized", false)) {
            surveyLink.setVisibility(View.GONE);
        }
        // The cookie-settings link needs the consent feature flag and the SDK-initialized flag;
        // unlike the survey link, the survey flag plays no part here.
        if (!new ConnectionChecker(clickListener.mainActivity).isOneTrustEnabled()
                || !clickListener.preferenceManager.getBoolean("onetrustSDKInitialized", false)) {
            cookieSettingLink.setVisibility(View.GONE);
        }
        // Policy and mail use the appSettings getters rather than raw keys, and each is hidden on
        // a null or empty result.
        if (clickListener.appSettings.getPrivacyPolicyUrl() == null || clickListener.appSettings.getPrivacyPolicyUrl().isEmpty()) {
            policyLink.setVisibility(View.GONE);
        }
        if (clickListener.appSettings.getContactEmail() == null || clickListener.appSettings.getContactEmail().isEmpty()) {
            mail.setVisibility(View.GONE);
        }
        if (!clickListener.connectionChecker.isNewsletterEnabled()) {
            newsletterLink.setVisibility(View.GONE);
        }
        if (brandSettings.getString("preferenceCenterURL", null) == null
                || brandSettings.getString("preferenceCenterURL", null).trim().isEmpty()) {
            preferenceCenterLink.setVisibility(View.GONE);
        }
        // Listeners are attached even to views hidden above; a GONE view takes no touches, so
        // hidden entries never reach the handler.
        facebook.setOnClickListener(clickListener);
        instagram.setOnClickListener(clickListener);
        twitter.setOnClickListener(clickListener);
        youtube.setOnClickListener(clickListener);
        pinterest.setOnClickListener(clickListener);
        line.setOnClickListener(clickListener);
        weChat.setOnClickListener(clickListener);
        weibo.setOnClickListener(clickListener);
        mail.setOnClickListener(clickListener);
        siteLink.setOnClickListener(clickListener);
        buyNow.setOnClickListener(clickListener);
        findPainter.setOnClickListener(clickListener);
        surveyLink.setOnClickListener(clickListener);
        policyLink.setOnClickListener(clickListener);
        cookieSettingLink.setOnClickListener(clickListener);
        accuracyLink.setOnClickListener(clickListener);
        aboutLink.setOnClickListener(clickListener);
        newsletterLink.setOnClickListener(clickListener);
        preferenceCenterLink.setOnClickListener(clickListener);

        //App version line
        TextView appversion = (SimpleTextView) clickListener.rootView.findViewById(R.id.tv_appversion);
        String appName = "";
        String versionName;
        // Any failure while reading the label or package info is caught. The version then becomes
        // empty, and appName stays empty if the failure came before its assignment.
        try {
            PackageManager packageManager = clickListener.mainActivity.getPackageManager();
            ComponentName componentName = clickListener.mainActivity.getComponentName();
            ActivityInfo activityInfo = packageManager.getActivityInfo(componentName, PackageManager.GET_META_DATA);
            appName = activityInfo.loadLabel(clickListener.mainActivity.getPackageManager()).toString();
            versionName = clickListener.mainActivity.getPackageManager().getPackageInfo(clickListener.mainActivity.getPackageName(), 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
            versionName = "";
        }
        // Produces the fixed code "IN" for the version line; it is not read from the device or the
        // configuration.
        String country = "in".toUpperCase();
        // The "-ar" suffix needs both the compile-time ARGlobals.USE_ARCORE switch and ARCore
        // reporting SUPPORTED_INSTALLED; any other availability value, including not yet known,
        // leaves the suffix empty.
        ArCoreApk.Availability availability = ArCoreApk.getInstance().checkAvailability(clickListener.mainActivity);
        boolean installed = availability == ArCoreApk.Availability.SUPPORTED_INSTALLED;
        String arcoreSuffix = "";

        if (ARGlobals.USE_ARCORE && installed) {
            arcoreSuffix = "-ar";
        }

        // Example: label "Version", app name "Paint", versionName "3.2.1-debug" and AR installed
        // give "Version Paint IN 3.2.1 (r-" followed by the fixed tag and "-ar)". An empty
        // versionName splits into one empty element, so the line still builds.
        StringBuilder versionText = new StringBuilder().append(versionLabel).append(" ").append(appName).append(" ").append(country);
        versionText.append(" ");
        versionText.append(versionName.split("-")[0]).append(" (").append("r").append("-");
        appversion.setText(versionText.append("50802e7d").append(arcoreSuffix).append(")").toString());

        // From here on, flag checks in the constructor go through this field.
        this.featureFlags = new ConnectionChecker(this.activity);
        new SharedPreferenceManager(this.activity, "norsazo_preferences", Context.MODE_PRIVATE);

        SimpleTextView navItemTitle = navigationView.findViewById(R.id.nav_item_title);
        SimpleTextView visualize = navigationView.findViewById(R.id.navigation_item_visualizer);
        SimpleTextView colorPicker = navigationView.findViewById(R.id.navigation_item_colour_picker);
        SimpleTextView products = navigationView.findViewById(R.id.navigation_item_products);
        SimpleTextView colours = navigationView.findViewById(R.id.navigation_item_colourselect);

        SimpleTextView ideasTitle = navigationView.findViewById(R.id.navigation_item_idea_title);
        SimpleTextView myIdeas = navigationView.findViewById(R.id.navigation_item_my_ideas);
        SimpleTextView inspiration = navigationView.findViewById(R.id.navigation_item_inspiration);
        SimpleTextView video = navigationView.findViewById(R.id.navigation_item_video);
        SimpleTextView colorOfTheYear = navigationView.findViewById(R.id.navigation_item_colorofYear);
        SimpleTextView search = navigationView.findViewById(R.id.navigation_item_search_title);
        SimpleTextView stores = navigationView.findViewById(R.id.navigation_item_store);
        SimpleTextView productAndColor = navigationView.findViewById(R.id.navigation_item_product_color);
        SimpleTextView connected = navigationView.findViewById(R.id.navigation_item_connect);
        SimpleTextView contactnumber = navigationView.findViewById(R.id.navigation_item_contactnumber);
        SimpleTextView shopping = navigationView.findViewById(R.id.navigation_item_shopping_title);
        SimpleTextView cart = navigationView.findViewById(R.id.navigation_item_cart);
        SimpleTextView helpCenter = navigationView.findViewById(R.id.navigation_item_help_center_title);
        SimpleTextView videoGuide = navigationView.findViewById(R.id.navigation_item_video_guide);
        View layout_video_guide = navigationView.findViewById(R.id.layout_video_guide);
        accountTitle = navigationView.findViewById(R.id.navigation_item_account_title);
        myOrders = navigationView.findViewById(R.id.navigation_my_orders);
        myAccount = navigationView.findViewById(R.id.navigation_my_account);
        // Found by the same id as surveyLink above, so its text is set here while its earlier
        // visibility decision still holds.
        SimpleTextView feedback = navigationView.findViewById(R.id.tv_survey);
        SimpleTextView policy = navigationView.findViewById(R.id.navigation_item_policy);
        SimpleTextView cookieSetting = navigationView.findViewById(R.id.navigation_cookie_setting);
        SimpleTextView accuracy = navigationView.findViewById(R.id.navigation_item_accuracy);
        SimpleTextView about = navigationView.findViewById(R.id.tv_about);
        SimpleTextView copyRight = navigationView.findViewById(R.id.navigation_item_copyright);
        SimpleTextView right = navigationView.findViewById(R.id.navigation_item_right);
        cartCount = navigationView.findViewById(R.id.tv_cart_count_notification_drawer_main);
        SimpleTextView newsletter = navigationView.findViewById(R.id.join_our_newsLetter);
        SimpleTextView preferenceCenter = navigationView.findViewById(R.id.preference_center_manage);


        //set text
        //Design Tools
        navItemTitle.setText(LocalizedStrings.get(activity, "mainmenu_designToolTitle"));
        visualize.setText(LocalizedStrings.get(activity, "mainmenu_bottomNavBar_Visualizer"));
        colorPicker.setText(LocalizedStrings.get(activity, "colour_picker_title"));
        products.setText(LocalizedStrings.get(activity, "mainmenu_productsTitle"));
        colours.setText(LocalizedStrings.get(activity, "mainmenu_Colours"));
        //Ideas
        ideasTitle.setText(LocalizedStrings.get(activity, "mainmenu_ideasTitle"));
        myIdeas.setText(LocalizedStrings.get(activity, "mainmenu_bottomNavBar_MyIdeas"));
        inspiration.setText(LocalizedStrings.get(activity, "collections_title"));
        video.setText(LocalizedStrings.get(activity, "akzo_videos_title"));
        colorOfTheYear.setText(LocalizedStrings.get(activity, "mainmenu_colourOfTheYear"));
        //Search
        search.setText(LocalizedStrings.get(activity, "mainmenu_searchTitle"));

        //Drawer listener
        drawerLayout.addDrawerListener(new HeaderDrawerListener(this));

        // The stores row appears only when "storeLocatorEnabled" is stored as true; a missing key
        // counts as false and removes the row with GONE.
        if (featureFlags.preferences.getBoolean("storeLocatorEnabled", false)) {
            stores.setVisibility(View.VISIBLE);
            stores.setText(LocalizedStrings.get(activity, "mainmenu_searchTitle_Stores"));
        } else {
            stores.setVisibility(View.GONE);
        }

        productAndColor.setText(LocalizedStrings.get(activity, "mainmenu_searchTitle_ProductsAndColours"));
        //Connect
        connected.setText(LocalizedStrings.get(activity, "mainmenu_manageMyData_connectWithUs"));
        cart.setText(LocalizedStrings.get(activity, "ecommerce_shoppingcarttitle"));
        shopping.setText(LocalizedStrings.get(activity, "mainmenu_shoppingTitle"));
        newsletter.setText(LocalizedStrings.get(activity, "newsletter_join"));
        preferenceCenter.setText(LocalizedStrings.get(activity, "preference_center_manage"));

        // The help-centre flag toggles the wrapping layout_video_guide container, so the video
        // guide row and its label go together; its click listener is attached either way.
        if (featureFlags.isHelpCenterEnabled()) {
            layout_video_guide.setVisibility(View.VISIBLE);
            //Help Center
            helpCenter.setText(LocalizedStrings.get(activity, "help_component"));
            videoGuide.setText(LocalizedStrings.get(activity, "help_howtovideo"));
        } else {
            layout_video_guide.setVisibility(View.GONE);
        }


        //SetConnectWithUsPhoneNumber
        SharedPreferenceManager appsettings = new SharedPreferenceManager(activity, "norsazo_configurations", Context.MODE_PRIVATE);
        // If "brandPhone" is missing, the null text leaves the contact number row empty rather
        // than hidden.
        contactnumber.setText(appsettings.getString("brandPhone", null));


        // Inside this block the label is shown online, and offline only if "onetrust_consent" was
        // stored as true. Nothing here sets VISIBLE, so a view hidden by the earlier survey check
        // stays hidden even when its text is set.
        if (featureFlags.isSurveyEnabled() && featureFlags.isOneTrustEnabled()) {
            //Set survey
            if (NetworkUtils.isNetworkAvailable(this.activity)) {
                feedback.setText(LocalizedStrings.get(activity, "mainmenu_feedbacktitle"));
            } else {
                SharedPreferenceManager preferenceManager = new SharedPreferenceManager(this.activity, "norsazo_preferences", Context.MODE_PRIVATE);
                if (preferenceManager.getBoolean("onetrust_consent", false)) {
                    feedback.setText(LocalizedStrings.get(activity, "mainmenu_feedbacktitle"));
                } else {
                    feedback.setVisibility(View.GONE);

                }
            }
        }

        // Same online or offline rule as the survey entry, gated only by the consent feature flag;
        // offline without stored consent the cookie entry is removed.
        if (featureFlags.isOneTrustEnabled()) {
            //Set Cookie Setting
            if (NetworkUtils.isNetworkAvailable(this.activity)) {
                cookieSetting.setText(LocalizedStrings.get(activity, "mainmenu_CookiesSettings"));
            } else {
                SharedPreferenceManager preferenceManager = new SharedPreferenceManager(this.activity, "norsazo_preferences", Context.MODE_PRIVATE);
                if (preferenceManager.getBoolean("onetrust_consent", false)) {
                    cookieSetting.setText(LocalizedStrings.get(activity, "mainmenu_CookiesSettings"));
                } else {
                    cookieSetting.setVisibility(View.GONE);

                }
            }
        }

        //Check Join our News letter hide
        if (!featureFlags.isNewsletterEnabled()) {
            newsletter.setVisibility(View.GONE);
        }
        // Besides a blank preference-centre URL, an empty localized label also hides the entry.
        if (LocalizedStrings.get(activity, "preference_center_manage").isEmpty()) {
            preferenceCenter.setVisibility(View.GONE);
        }

        //For My Account Visibility
        int myAccountVisibility = featureFlags.preferences.getBoolean("loginEnabled", false) ? View.VISIBLE : View.GONE;
        myAccount.setVisibility(myAccountVisibility);

        //For Order History Visibility
        int visibility = featureFlags.preferences.getBoolean("loginEnabled", false) && featureFlags.preferences.getBoolean("ecommerceSupported", false) ? View.VISIBLE : View.GONE;
        myOrders.setVisibility(visibility);

        //Set Policy
        policy.setText(LocalizedStrings.get(activity, "account_register_acceptterms_privacy"));
        accuracy.setText(LocalizedStrings.get(activity, "mainmenu_connectWithUs_colourAccuracy"));
        about.setText(LocalizedStrings.get(activity, "mainmenu_aboutbutton"));
        copyRight.setText(LocalizedStrings.get(activity, "mainmenu_copyright"));
        right.setText(LocalizedStrings.get(activity, "mainmenu_allrightsreserved"));


        //SetClickListner
        visualize.setOnClickListener(this);
        colorPicker.setOnClickListener(this);
        products.setOnClickListener(this);
        colours.setOnClickListener(this);
        myIdeas.setOnClickListener(this);
        inspiration.setOnClickListener(this);
        video.setOnClickListener(this);
        colorOfTheYear.setOnClickListener(this);
        stores.setOnClickListener(this);
        productAndColor.setOnClickListener(this);
        videoGuide.setOnClickListener(this);
        myAccount.setOnClickListener(this);
        myOrders.setOnClickListener(this);
        // AccessChecker decides shopping visibility from the activity, separate from the
        // "ecommerceSupported" flag that governs the orders row.
        if (AccessChecker.isShoppingEnabled(activity)) {
            cart.setVisibility(View.VISIBLE);
            shopping.setVisibility(View.VISIBLE);
            cart.setOnClickListener(this);

        } else {
            cart.setVisibility(View.GONE);
            shopping.setVisibility(View.GONE);
        }

        // Menu items are handled by this listener, whose callback returns false for every item, so
        // no menu item is shown as selected; navigation runs through the row clicks instead.
        navigationView.setNavigationItemSelectedListener(this);
    }

    @Override
    public final boolean onNavigationItemSelected(MenuItem item) {
        return false;
    }

    /* Handles click on menu item */
    @Override
    public final void onClick(View v) {
        // Dispatches on the tapped view's id. Each tracked case sends the same three values to
        // both logEvent and logInteraction before navigating, and the drawer is closed after the
        // switch.
        switch (v.getId()) {

            // Screens reached from the drawer with replaceFragment swap out the current content
            // fragment.
            case R.id.navigation_item_visualizer:
                HamburgerTracker.logEvent("visualizer", "HamMenuVisualizer", "Hamburger|Visualizer");
                HamburgerTracker.logInteraction("visualizer", "HamMenuVisualizer", "Hamburger|Visualizer");
                activity.replaceFragment(new VisualizerFragment());
                break;
            // Switches to tab 2, then publishes a bundle on the shared colourPageSubject. The
            // launch_page value carries the localized colour-picker title, and this is how the
            // colour screen is told which page to open.
            case R.id.navigation_item_colour_picker:
                HamburgerTracker.logEvent("color_container", "HamMenuColourPickerTool", "Hamburger|Colour Picker Tool");
                HamburgerTracker.logInteraction("color_container", "HamMenuColourPickerTool", "Hamburger|Colour Picker Tool");
                activity.selectTab(2);

                Bundle args = new Bundle();
                args.putString("FLOW_INITIATOR", "home");
                args.putString("launch_page", LocalizedStrings.get(activity, "scanner_colour_picker_title"));
                EventBus.getInstance().colourPageSubject.onNext(args);


                break;
            // Selects the tab first and then asks navigationListener to navigate, so the
            // navigation takes place within the newly selected tab.
            case R.id.navigation_item_products:
                HamburgerTracker.logEvent("product_section", "HamMenuProducts", "Hamburger|Products");
                HamburgerTracker.logInteraction("product_section", "HamMenuProducts", "Hamburger|Products");
                activity.selectTab(1);
                navigationListener.navigateTo(3, null);
                break;
            // Follows the same path as the colour picker case but publishes an empty launch_page
            // value, which is the only difference between the two entries.
            case R.id.navigation_item_colourselect:
                HamburgerTracker.logEvent("color_container", "HamMenuColours", "Hamburger|Colours");
                HamburgerTracker.logInteraction("color_container", "HamMenuColours", "Hamburger|Colours");
                activity.selectTab(2);

                args = new Bundle();
                args.putString("FLOW_INITIATOR", "home");
                args.putString("launch_page", "");
                EventBus.getInstance().colourPageSubject.onNext(args);

                break;
            // Same tab-then-navigate order as the products case, using tab 3 and destination 4.
            case R.id.navigation_item_my_ideas:
                HamburgerTracker.logEvent("all_Projects", "HamMenuMyIdeas", "Hamburger|My Ideas");
                HamburgerTracker.logInteraction("all_Projects", "HamMenuMyIdeas", "Hamburger|My Ideas");
                activity.selectTab(3);
                navigationListener.navigateTo(4, null);
                break;
            case R.id.navigation_item_inspiration:
                HamburgerTracker.logEvent("ideas", "HamMenuInspiration", "Hamburger|Inspiration");
                HamburgerTracker.logInteraction("ideas", "HamMenuInspiration", "Hamburger|Inspiration");
                activity.replaceFragment(new InspirationFragment());
                break;
            case R.id.navigation_item_video:
                HamburgerTracker.logEvent("videos_play", "HamMenuVideos", "Hamburger|Videos");
                HamburgerTracker.logInteraction("videos_play", "HamMenuVideos", "Hamburger|Videos");
                activity.replaceFragment(new VideoListFragment());
                break;
            case R.id.navigation_item_colorofYear:
                HamburgerTracker.logEvent("trends", "HamMenuColourOfTheYear", "Hamburger|Colour of the year");
                HamburgerTracker.logInteraction("trends", "HamMenuColourOfTheYear", "Hamburger|Colour of the year");
                activity.replaceFragment(new ColourOfYearFragment());
                break;
            case R.id.navigation_item_store:
                HamburgerTracker.logEvent("stores", "HamMenuStores", "Hamburger|Stores");
                HamburgerTracker.logInteraction("stores", "HamMenuStores", "Hamburger|Stores");
                activity.replaceFragment(new StoreFinderFragment());
                break;
            case R.id.navigation_item_product_color:
                HamburgerTracker.logEvent("main_search", "HamMenuProductsAndColours", "Hamburger|Products and Colours");
                HamburgerTracker.logInteraction("main_search", "HamMenuProductsAndColours", "Hamburger|Products and Colours");
                activity.replaceFragment(new ProductsAndColoursFragment());
                break;
            // The cart is added with addFragment under the tag "ecommerce_fragment" rather than
            // replaced, so it is stacked on the current screen and can be found by that tag.
            case R.id.navigation_item_cart:
                HamburgerTracker.logEvent("shopping_cart", "HamMenuShoppingCart", "Hamburger|ShoppingCart");
                HamburgerTracker.logInteraction("shopping_cart", "HamMenuShoppingCart", "Hamburger|ShoppingCart");
                activity.addFragment(new ShoppingCartFragment(), "ecommerce_fragment");
                break;
            case R.id.navigation_item_video_guide:
                HamburgerTracker.logEvent("video_tutorial", "HamMenuVideoGuide", "Hamburger|Video Guide");
                HamburgerTracker.logInteraction("video_tutorial", "HamMenuVideoGuide", "Hamburger|Video Guide");
                activity.replaceFragment(new VideoGuideFragment());
                break;
            // The entry point passed to openSignIn keeps its leading space, the same literal the
            // orders flow logs as its entry point.
            case R.id.navigation_my_account:
                HamburgerTracker.logEvent("sign-in", "HamMenuAccount", "Hamburger | My Account");
                HamburgerTracker.logInteraction("sign-in", "HamMenuAccount", "Hamburger | My Account");
                activity.openSignIn(" hamburger", null);

                break;
            // Acts only when loginHelper.checkConnection passes; when it fails nothing opens,
            // though the drawer still closes below.
            case R.id.navigation_my_orders:
                if (this.activity.loginHelper.checkConnection(activity, null)) {
                    // With no signed-in user, a sign-in trigger is logged and LoginFragment is
                    // added with FLOW_INITIATOR "my_orders"; a signed-in user gets
                    // MyOrdersFragment directly, tagged with its class name.
                    if (this.activity.loginHelper.getUser() == null) {
                        Bundle bundleScreen = new Bundle();
                        bundleScreen.putString("entry_point", " hamburger");

                        AnalyticsTracker.getInstance().logEvent(bundleScreen, "successful_sign_in_trigger");
                        Fragment loginFragment = new LoginFragment();
                        Bundle bundle = new Bundle();
                        bundle.putString("FLOW_INITIATOR", "my_orders");
                        loginFragment.setArguments(bundle);
                        this.activity.addFragment(loginFragment, LoginFragment.class.getName());


                    } else {
                        // The bundle stays empty, so the order-history event is logged with its
                        // name only.
                        Bundle bundleScreen = new Bundle();

                        AnalyticsTracker.getInstance().logEvent(bundleScreen, "open_order_history");
                        this.activity.addFragment(new MyOrdersFragment(), MyOrdersFragment.class.getName());

                    }
                }
                break;
            default:
                break;

        }
        // Close the drawer
        if (this.drawerLayout.isOpen()) {
            this.drawerLayout.close();
        }
    }
}
