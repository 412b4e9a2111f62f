/*
 * Robolectric tests of MainActivity start-up. The menu button opens the drawer with its entries
 * labelled, and a tooltip shown on the first start stays until closed and is absent on a later
 * start. The drawer slides over several frames instead of opening at once, so settle advances it
 * before isOpen is checked.
 */
package com.norsazo.views.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;
import android.widget.TextView;

import com.cethar.dcs.duluxcolour.R;
import androidx.fragment.app.Fragment;

import com.google.android.material.navigation.NavigationView;
import com.norsazo.views.fragments.TooltipFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void startsAndItsDrawerOpensWithItsEntriesLabelled() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.binding.menuButton.performClick();
        settle(activity);

        assertTrue(activity.binding.drawerLayout.isOpen());
        NavigationView drawer = activity.binding.navigationView;
        assertEquals("My account", text(drawer, R.id.navigation_my_account));
        assertEquals("Products", text(drawer, R.id.navigation_item_products));
        assertEquals("Colours", text(drawer, R.id.navigation_item_colourselect));
        assertEquals("My ideas", text(drawer, R.id.navigation_item_my_ideas));
        assertEquals("How-to videos", text(drawer, R.id.navigation_item_video_guide));
        assertEquals("About", text(drawer, R.id.tv_about));
        assertEquals("0100 000 000", text(drawer, R.id.navigation_item_contactnumber));
    }

    @Test
    public void theFirstStartShowsTheTooltipUntilItIsClosed() {
        MainActivity first = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Found by its class name used as a tag; a null here means the first start showed no
        // tooltip, and the next line fails with NullPointerException.
        Fragment tooltip = first.getSupportFragmentManager().findFragmentByTag(TooltipFragment.class.getName());
        tooltip.requireView().findViewById(R.id.tooltip_close).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(first.getSupportFragmentManager().findFragmentByTag(TooltipFragment.class.getName()));

        // The tooltip's closed state outlasts the first activity, so a second activity built in
        // the same test shows none.
        MainActivity second = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertNull(second.getSupportFragmentManager().findFragmentByTag(TooltipFragment.class.getName()));
    }

    /** Runs the drawer's slide frame by frame, as drawing would. */
    static void settle(MainActivity activity) {
        // Sixty frames of 16 ms come to 960 ms; each frame advances the drawer's scroller and runs
        // the looper tasks that fall due.
        for (int frame = 0; frame < 60; frame++) {
            activity.binding.drawerLayout.computeScroll();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
    }

    /**
     * Throws ClassCastException if the view is not a TextView, or NullPointerException if the
     * drawer has no view with that id.
     */
    private static String text(NavigationView drawer, int id) {
        return ((TextView) drawer.findViewById(id)).getText().toString();
    }
}
