/*
 * Robolectric tests that tap MainActivity's drawer entries and check what follows: section entries
 * show their screen, footer entries start view or dial intents, entries with no setting stay
 * hidden, and the survey entry without consent opens a cookie popup. Rx IO work runs on the
 * trampoline scheduler, and each tap idles the main looper before the checks.
 */
package com.norsazo.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.cethar.dcs.duluxcolour.R;
import com.norsazo.views.activities.MainActivity;
import com.norsazo.views.fragments.AboutFragment;
import com.norsazo.views.fragments.products.ProductsFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

@RunWith(RobolectricTestRunner.class)
public class NavigationDrawerTest {
    private MainActivity activity;

    @Before
    public void start() {
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @After
    public void reset() {
        RxJavaPlugins.reset();
    }

    @Test
    public void sectionEntriesOpenTheirScreens() {
        tap(R.id.navigation_item_products);
        // Products sits in the tab at index 1, so the entry must switch the tab as well as show
        // ProductsFragment.
        assertEquals(1, activity.binding.tabLayout.getSelectedTabPosition());
        assertTrue(topScreen() instanceof ProductsFragment);

        tap(R.id.tv_about);
        assertTrue(topScreen() instanceof AboutFragment);
    }

    @Test
    public void footerLinksStartTheirIntentsAndEntriesWithoutSettingStayHidden() {
        tap(R.id.nav_facebook);
        // getNextStartedActivity removes the recorded intent it returns, so the dial check below
        // sees only the contact entry's intent.
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://www.example.com/facebook", view.getDataString());

        tap(R.id.navigation_item_contactnumber);
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:0100 000 000", dial.getDataString());

        // These two entries have no setting here, so they must stay gone.
        assertEquals(View.GONE, drawerView(R.id.nav_line).getVisibility());
        assertEquals(View.GONE, drawerView(R.id.navigation_item_buy_now).getVisibility());
    }

    @Test
    public void surveyWithoutConsentOffersThePopupWhoseLinkOpensCookieSettings() {
        // Gives the active network a validated capability before the survey tap, so the app sees a
        // working connection.
        ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(manager).setNetworkCapabilities(manager.getActiveNetwork(), capabilities);

        tap(R.id.tv_survey);
        Dialog popup = ShadowDialog.getLatestDialog();
        assertTrue(popup.isShowing());
        assertEquals("Functional cookies", ((TextView) popup.findViewById(R.id.consent_title)).getText().toString());

        // The consent link must close the popup and add the fragment tagged PreferenceCenter to
        // the activity's fragment manager.
        popup.findViewById(R.id.consent_link).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(popup.isShowing());
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("PreferenceCenter"));
    }

    /**
     * Clicks a drawer view, then idles the main looper so the navigation, intent or dialog it
     * causes has happened before the asserts.
     */
    private void tap(int id) {
        drawerView(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private View drawerView(int id) {
        return activity.binding.navigationView.findViewById(id);
    }

    /**
     * Returns the fragment in the current tab's child_fragment_container, which is the visible
     * screen.
     */
    private Fragment topScreen() {
        return activity.currentFragment.getChildFragmentManager().findFragmentById(R.id.child_fragment_container);
    }
}
