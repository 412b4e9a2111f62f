/*
 * Covers the colours tab: the colour wall, search from the picker with and without a screen
 * waiting for the answer, the tools page with its scanners and Bluetooth checks, and a collections
 * load that arrives after its screen is gone. Each test shares one activity built after the io
 * scheduler is made trampoline. Here idle() advances the main looper clock by two seconds, so
 * posts delayed up to that long also run. Text lookups walk the view tree for an exact match and
 * skip edit fields.
 */
package com.norsazo.views.fragments.colours;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.cethar.dcs.duluxcolour.R;
import com.norsazo.entity.colors.Color;
import com.norsazo.nixcolorscanner.NixStartScreenFragment;
import com.norsazo.views.activities.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;

import app.ui.listeners.CallbackDispatcher;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

@RunWith(RobolectricTestRunner.class)
public class ColoursTabTest {
    private MainActivity activity;

    /** A screen that asked the picker for a colour: it keeps what comes back. */
    public static class Asker extends Fragment {
        /**
         * These fields stay at 0 and null until onActivityResult runs, so an unanswered request
         * leaves request at 0.
         */
        int request;
        int result;
        Intent data;

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            request = requestCode;
            result = resultCode;
            this.data = data;
        }
    }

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
    public void wallShowsThePillarsColoursAndATapOpensTheColour() {
        activity.selectTab(2);
        idle();
        View wall = topScreen().getView();
        for (String name : new String[]{"Chalk White", "Linen", "Oat", "Pebble", "Terracotta"}) {
            // The name is passed as the failure message, so a failure shows which colour was
            // missing.
            assertTrue(name, find(wall, name) != null);
        }

        find(wall, "Linen").performClick();
        idle();
        // Tapping Linen opens its detail screen with uid C002.
        assertEquals("C002", ((ColourDetailFragment) topScreen()).colourUid);
    }

    @Test
    public void searchTapReturnsTheColourToTheAskerOrElseOpensIt() {
        Asker asker = new Asker();
        activity.addFragment(asker, "asker");
        ColourPickerFragment picker = new ColourPickerFragment();
        // With a target fragment and request code 2, the picker sends its choice to asker through
        // onActivityResult instead of opening the colour.
        picker.setTargetFragment(asker, 2);
        activity.addFragment(picker, "picker");
        idle();
        searchAndTap(picker, "Sage");
        assertEquals(2, asker.request);
        // The picker answers with the same request code 2 and result code 5000, and puts the
        // chosen colour first in the colorList extra.
        assertEquals(5000, asker.result);
        ArrayList<Color> colours = asker.data.getParcelableArrayListExtra("colorList");
        assertEquals("C014", colours.get(0).getUid());

        // From the colours tab nobody asked: the colour opens
        activity.selectTab(2);
        idle();
        searchAndTap((ColourPickerFragment) topScreen(), "Sage");
        assertEquals("C014", ((ColourDetailFragment) topScreen()).colourUid);
    }

    @Test
    public void toolsShowTheConfiguredScannersAndTheSensorNeedsBluetooth() {
        activity.binding.navigationView.findViewById(R.id.navigation_item_colour_picker).performClick();
        idle();
        View tools = topScreen().getView();
        assertEquals(View.VISIBLE, tools.findViewById(R.id.btnScanDevices).getVisibility());
        // Only the configured scanner shows: the scan button is visible and the plus card is gone.
        assertEquals(View.GONE, tools.findViewById(R.id.colour_scanner_plus_card).getVisibility());

        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
        // With both Bluetooth permissions granted and the adapter off, the click must ask to
        // enable Bluetooth while the picker stays on top.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        tools.findViewById(R.id.btnScanDevices).performClick();
        idle();
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, shadowOf(activity).getNextStartedActivity().getAction());
        assertTrue(topScreen() instanceof ColourPickerFragment);

        // A cancelled permission request answers with no results: it counts as denied
        Fragment scanner = ((ColourPickerFragment) topScreen()).pageHost.getChildFragmentManager()
                .findFragmentById(R.id.child_fragment_container);
        // The scanner page sits in the picker's pageHost child container, one level below
        // topScreen(), and its result handler is called directly with empty arrays.
        scanner.onRequestPermissionsResult(100, new String[0], new int[0]);
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("The colour sensor needs Bluetooth permissions.", ShadowToast.getTextOfLatestToast());

        // Once the adapter is on, the same button opens the scanner's start screen in the tab
        // container.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        tools.findViewById(R.id.btnScanDevices).performClick();
        idle();
        assertTrue(topScreen() instanceof NixStartScreenFragment);
    }

    @Test
    public void collectionsThatLoadAfterTheirScreenLeftTheActivityTellNoOne() {
        ColourCollectionsFragment collections = new ColourCollectionsFragment();
        collections.sourceScreen = 2;
        // The fragment is never added to the activity, and its sourceScreen of 2 differs from the
        // dispatcher's 3. The test only requires that accepting an empty list throws nothing.
        new CallbackDispatcher(collections, 3).accept(Collections.emptyList());
    }

    private void searchAndTap(ColourPickerFragment picker, String name) {
        // The query "sa" is typed into the picker's search box; the exact name then picks one row
        // among the results.
        picker.binding.searchInput.setText("sa");
        picker.binding.searchButton.performClick();
        idle();
        // The results screen is whatever is on top after the search, and the click goes to the
        // grandparent of the name's text view, two levels up.
        View results = topScreen().getView();
        ((View) find(results, name).getParent().getParent()).performClick();
        idle();
    }

    /**
     * Searches depth-first and returns the first TextView whose text equals the given text
     * exactly, or null. EditText is skipped so the typed query never matches.
     */
    private static TextView find(View view, String text) {
        if (view instanceof TextView && !(view instanceof EditText)) {
            return text.contentEquals(((TextView) view).getText()) ? (TextView) view : null;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private void idle() {
        // Unlike idle(), idleFor moves the looper clock forward, running everything due within the
        // next two seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    private Fragment topScreen() {
        return activity.currentFragment.getChildFragmentManager().findFragmentById(R.id.child_fragment_container);
    }
}
