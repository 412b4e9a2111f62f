/*
 * Hosts the whole app in one activity: a top bar, a navigation drawer and a TabLayout of four
 * tabs, each tab a BaseFragment kept in the tabs array and shown or hidden rather than replaced.
 * Every screen opened after that goes into the current tab's child fragment manager, so each tab
 * keeps its own back stack, and back, tab reselection and navigateTo all work on that stack. Tab
 * selection flows from the TabLayout listener into showTab, which sets currentFragment; the screen
 * methods read currentFragment, so a tab must have been shown first, which onCreate ensures with
 * selectTab(0). Product links in the launch intent or a later intent open through the product
 * repository.
 */
package com.norsazo.views.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.GravityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;

import com.cethar.dcs.duluxcolour.R;
import com.google.android.material.tabs.TabLayout;
import com.norsazo.analytics.EventTracker;
import com.norsazo.databinding.ActivityMainBinding;
import com.norsazo.datamigrators.MarketDataProcessor;
import com.norsazo.framework.deeplink.DeepLinkManager;
import com.norsazo.persistance.SharedPreferenceManager;
import com.norsazo.persistance.repository.ProductRepository;
import com.norsazo.utils.LocalizedStrings;
import com.norsazo.viewmodels.fragmentviewmodel.AccessChecker;
import com.norsazo.framework.base.BaseFragment;
import com.norsazo.utils.AccountManager;
import com.norsazo.utils.AppSettings;
import com.norsazo.utils.ConnectionChecker;
import com.norsazo.utils.LorroviaUtils;
import com.norsazo.views.NavigationDrawerController;
import com.norsazo.views.fragments.HomeFragment;
import com.norsazo.views.fragments.TooltipFragment;
import com.norsazo.views.fragments.colours.ColourPickerFragment;
import com.norsazo.views.fragments.login.LoginFragment;
import com.norsazo.views.fragments.myideas.MyIdeasFragment;
import com.norsazo.views.fragments.products.ProductsFragment;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

/**
 * The app's single activity: the top bar, the navigation drawer, and four tabs (home, products,
 * colours, my ideas), each a BaseFragment that hosts its screens in its child container.
 */
public class MainActivity extends AppCompatActivity implements BaseFragment.NavigationListener {
    /**
     * The order of these keys is the tab order: the same index picks the tab's root screen in
     * tabRoot and its fragment tag in showTab, with index 0 giving home.
     */
    private static final String[] TAB_KEYS = {"mainmenu_bottomNavBar_Home", "mainmenu_productsTitle",
            "mainmenu_Colours", "mainmenu_bottomNavBar_MyIdeas"};

    public ActivityMainBinding binding;
    public ConnectionChecker connectionChecker;
    public AccountManager loginHelper;
    public LorroviaUtils navigator;
    public EventTracker eventTracker;
    /**
     * Holds the same instance as eventTracker, set in onCreate.
     */
    public EventTracker featureUsageTracker;
    /**
     * The tab host shown last; null until showTab first runs, and read by every method that opens
     * or pops a screen.
     */
    public BaseFragment currentFragment;
    public Menu optionsMenu;
    public boolean cartFromTop;
    public boolean fromColourDetail;
    public boolean scannerDisconnected;
    /**
     * A PublishSubject passes on only values emitted after a subscriber joins; earlier ones are
     * not replayed.
     */
    public final PublishSubject<Boolean> scannerConnectedSubject = PublishSubject.create();
    /**
     * One slot per tab key; a slot stays null until its tab is first shown, and the same fragment
     * is reused afterwards.
     */
    private final BaseFragment[] tabs = new BaseFragment[TAB_KEYS.length];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before the layout is inflated, so it happens before any tab or screen is created.
        new MarketDataProcessor(this).load();
        binding = ActivityMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        connectionChecker = new ConnectionChecker(this);
        loginHelper = AccountManager.getInstance(this);
        navigator = new LorroviaUtils(this);
        eventTracker = EventTracker.getInstance();
        featureUsageTracker = eventTracker;

        binding.menuButton.setOnClickListener(v -> binding.drawerLayout.openDrawer(GravityCompat.START));
        binding.homeButton.setOnClickListener(new ActivityDialClickListener(this, 0));
        binding.refreshButton.setOnClickListener(new ActivityActionClickListener(this, 1));
        binding.cartButton.setOnClickListener(new ActivityActionClickListener(this, 0));
        // The cart button only ever becomes visible here; with shopping off it keeps whatever
        // visibility the layout gives it.
        if (AccessChecker.isShoppingEnabled(this)) {
            binding.cartButton.setVisibility(View.VISIBLE);
        }
        // The consent service is started when the market uses it; the drawer's consent entries
        // wait for it.
        if (connectionChecker.isOneTrustEnabled()) {
            new SharedPreferenceManager(this, "norsazo_preferences", MODE_PRIVATE)
                    .setBoolean("onetrustSDKInitialized", true);
            DeepLinkManager.getInstance().applyAdjustState();
        }
        new NavigationDrawerController(binding.navigationView, this, this,
                LocalizedStrings.get(this, "mainmenu_version"));
        binding.navigationView.findViewById(R.id.navigation_item_contactnumber)
                .setOnClickListener(new ActivityDialClickListener(this, 1));

        for (String key : TAB_KEYS) {
            // Tabs are added unselected and before the listener is registered, so no tab is shown
            // until selectTab(0) below.
            binding.tabLayout.addTab(binding.tabLayout.newTab().setText(LocalizedStrings.get(this, key)), false);
        }
        binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                showTab(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // Reselecting the current tab pops its stack back to the tab's first screen.
                navigateTo(tab.getPosition(), null);
            }
        });
        // Tab 0 is not yet selected, so this goes through tab.select(), the listener and showTab,
        // which also sets currentFragment.
        selectTab(0);
        // The tooltip is shown on the first start only.
        SharedPreferenceManager preferences = new SharedPreferenceManager(this, "norsazo_preferences", MODE_PRIVATE);
        if (!preferences.getBoolean("tooltip_shown", false)) {
            preferences.setBoolean("tooltip_shown", true);
            new FragmentShowCallback(this).onCallback();
        }
        openProductLink(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A link arriving while the activity already exists comes here; getIntent() is not
        // updated, so the new intent is passed on directly.
        openProductLink(intent);
    }

    /** Opens the product that a link names (colourapp://product/<id>); an unknown one is reported. */
    private void openProductLink(Intent intent) {
        Uri link = intent == null ? null : intent.getData();
        // An intent without data, or with a host other than product, returns with nothing done.
        if (link == null || !"product".equals(link.getHost())) {
            return;
        }
        // firstElement takes only the first emission of the product stream, so later changes to
        // the product do not reopen it. The lookup runs on the io scheduler and the result on the
        // main thread; an error and an empty result both run the same ActivityResultAction.
        ProductRepository.getInstance(this).getProductById(link.getLastPathSegment()).firstElement()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ActivityResultConsumer(this, 0), error -> new ActivityResultAction(this, 0).run(),
                        new ActivityResultAction(this, 0));
    }

    /** Shows tab {@code index}, creating its host and its first screen on first use. */
    private void showTab(int index) {
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        // Every created tab is hidden first, including the target, which is shown again below
        // within the same transaction.
        for (BaseFragment tab : tabs) {
            if (tab != null) {
                transaction.hide(tab);
            }
        }
        // On first use of this index the host is created and added with its tab key as tag; later
        // uses only show the existing host, keeping its screens.
        if (tabs[index] == null) {
            tabs[index] = new BaseFragment();
            transaction.add(R.id.fragment_container, tabs[index], TAB_KEYS[index]);
        } else {
            transaction.show(tabs[index]);
        }
        // commitNow applies the transaction synchronously, so the tab host is attached before its
        // child fragment manager is used below.
        transaction.commitNow();
        currentFragment = tabs[index];
        // The root screen is added only when the child container is empty, so returning to a tab
        // keeps the screen the user left; it is added without addToBackStack, so back never
        // removes it.
        if (currentFragment.getChildFragmentManager().findFragmentById(R.id.child_fragment_container) == null) {
            currentFragment.getChildFragmentManager().beginTransaction()
                    .add(R.id.child_fragment_container, tabRoot(index))
                    .commitNow();
        }
    }

    private static Fragment tabRoot(int index) {
        switch (index) {
            case 1:
                return new ProductsFragment();
            case 2:
                return new ColourPickerFragment();
            case 3:
                return new MyIdeasFragment();
            // Index 0 and any index outside 1 to 3 give the home screen.
            default:
                return new HomeFragment();
        }
    }

    public void selectTab(int index) {
        TabLayout.Tab tab = binding.tabLayout.getTabAt(index);
        // Calling select() on an already selected tab would fire onTabReselected and pop the
        // stack, so the selected case calls showTab directly. The index must name an existing tab,
        // 0 to 3, since getTabAt returns null otherwise.
        if (tab.isSelected()) {
            showTab(index);
        } else {
            tab.select();
        }
    }

    public void selectNavigationItem(int index) {
        selectTab(index);
    }

    public void navigateHome() {
        selectTab(0);
    }

    /** Goes back to the first screen of the current tab. */
    @Override
    public void navigateTo(int section, Bundle args) {
        // Pops every back-stack entry of the current tab, from the first inclusive, leaving only
        // the root screen added by showTab. Example: root with screens A and B stacked pops both A
        // and B; with an empty stack nothing changes.
        FragmentManager manager = currentFragment.getChildFragmentManager();
        if (manager.getBackStackEntryCount() > 0) {
            manager.popBackStackImmediate(manager.getBackStackEntryAt(0).getId(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
    }

    /** Puts {@code fragment} over the current screen of the current tab, on the back stack. */
    public void addFragment(Fragment fragment, String tag) {
        FragmentManager manager = currentFragment.getChildFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction()
                .add(R.id.child_fragment_container, fragment, tag);
        // The screen below pauses, so its onResume runs (and reloads) when it shows again
        Fragment below = manager.findFragmentById(R.id.child_fragment_container);
        if (below != null) {
            transaction.setMaxLifecycle(below, Lifecycle.State.STARTED);
        }
        // The tag also names the back-stack entry; commit is asynchronous, so the screen appears
        // after this method returns.
        transaction.addToBackStack(tag).commit();
    }

    /** Puts {@code fragment} in place of the current screen of the current tab, on the back stack. */
    public void replaceFragment(Fragment fragment, String tag) {
        // The replaced screen leaves the container but comes back when back pops this entry.
        currentFragment.getChildFragmentManager().beginTransaction()
                .replace(R.id.child_fragment_container, fragment, tag)
                .addToBackStack(tag)
                .commit();
    }

    public void replaceFragment(Fragment fragment) {
        // Uses the fragment's class name as both tag and back-stack name.
        replaceFragment(fragment, fragment.getClass().getName());
    }

    /**
     * The showFragment, showFragmentWithTag, showTaggedFragment and openFragment variants all end
     * in addFragment and stack over the current screen; the loadFragment variants end in
     * replaceFragment.
     */
    public void showFragment(Fragment fragment) {
        addFragment(fragment, fragment.getClass().getName());
    }

    public void showFragment(Fragment fragment, String tag) {
        addFragment(fragment, tag);
    }

    public void showFragmentWithTag(Fragment fragment, String tag) {
        addFragment(fragment, tag);
    }

    public void showTaggedFragment(Fragment fragment, String tag) {
        addFragment(fragment, tag);
    }

    public void loadFragment(Fragment fragment) {
        replaceFragment(fragment);
    }

    public void loadFragment(Fragment fragment, String tag) {
        replaceFragment(fragment, tag);
    }

    public void openFragment(Fragment fragment) {
        showFragment(fragment);
    }

    public void openSignIn(String entryPoint, Bundle args) {
        LoginFragment loginFragment = new LoginFragment();
        // A caller's bundle is reused, not copied, so it gains the entry_point key too; a null
        // bundle gets a fresh one.
        Bundle bundle = args == null ? new Bundle() : args;
        bundle.putString("entry_point", entryPoint);
        loginFragment.setArguments(bundle);
        addFragment(loginFragment, LoginFragment.class.getName());
    }

    public void openEmail() {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + new AppSettings(this).getContactEmail()));
        // The chooser lets the user pick the mail app; the address comes from AppSettings and no
        // subject or body is set.
        startActivity(Intent.createChooser(intent, null));
    }

    public void dismissTooltip() {
        // Looks in the activity's own fragment manager, not a tab's, by the tooltip's class name;
        // with no tooltip present nothing happens.
        Fragment tooltip = getSupportFragmentManager().findFragmentByTag(TooltipFragment.class.getName());
        if (tooltip != null) {
            getSupportFragmentManager().beginTransaction().remove(tooltip).commit();
        }
    }

    public void resetToolbar() {
        binding.titleText.setText(R.string.app_name);
    }

    public void onCollectionsLoaded() {
        resetToolbar();
    }

    /** The kind of the next message: 3 is an error. */
    public void showMessage(int kind, Object action) {
        // Stores only the kind; it decides the length of the next showError toast and stays until
        // the next call.
        messageKind = kind;
    }

    private int messageKind;

    public void showError(String message) {
        // Example: after showMessage(3, null) showError shows a long toast; with the default 0 or
        // any other kind it is short.
        Toast.makeText(this, message, messageKind == 3 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open drawer, then pops the current tab's stack, and only with the
        // tab at its root screen falls to the default handling.
        if (binding.drawerLayout.isOpen()) {
            binding.drawerLayout.close();
        } else if (currentFragment != null && currentFragment.getChildFragmentManager().getBackStackEntryCount() > 0) {
            currentFragment.getChildFragmentManager().popBackStack();
        } else {
            super.onBackPressed();
        }
    }
}
