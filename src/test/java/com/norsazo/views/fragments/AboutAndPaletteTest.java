/*
 * Drives the main activity under Robolectric through two drawer screens, the library list and the
 * inspiration palettes, and checks what each shows and where a tap leads. Before each test,
 * RxJava's io scheduler is routed to trampoline so background loading runs inline, and a fresh
 * activity is built. After each test the hooks are reset so they don't leak into other classes.
 * Every tap is followed by draining the main looper, so queued fragment transactions commit before
 * the screen on top of the current tab's child container is read.
 */
package com.norsazo.views.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.cethar.dcs.duluxcolour.R;
import com.norsazo.adapters.ColorPaletteAdapter;
import com.norsazo.entity.colors.Color;
import com.norsazo.views.activities.MainActivity;
import com.norsazo.views.fragments.colours.ColourDetailFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

@RunWith(RobolectricTestRunner.class)
public class AboutAndPaletteTest {
    private MainActivity activity;

    @Before
    public void start() {
        // This must be set before the activity is built, because setup() already starts screens
        // whose loading may subscribe on io.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @After
    public void reset() {
        RxJavaPlugins.reset();
    }

    @Test
    public void aboutListsTheLibrariesAndATapShowsItsLicence() {
        tap(R.id.tv_about);
        RecyclerView list = topScreen().requireView().findViewById(R.id.item_list);
        // The about list has 11 entries, and adapter position 2 is the RxJava entry checked below.
        assertEquals(11, list.getAdapter().getItemCount());

        // findViewHolderForAdapterPosition returns null for a row that is not laid out, so this
        // relies on position 2 being on screen after the list first lays out.
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        // The click only queues a fragment transaction; idling commits it so topScreen() returns
        // the licence screen.
        idle();
        Fragment licence = topScreen();
        assertTrue(licence instanceof LicenseDetailFragment);
        assertEquals("RxJava", text(licence, R.id.license_name));
        assertEquals("Apache License 2.0", text(licence, R.id.license_text));
    }

    @Test
    public void paletteTapSelectsItsColour() {
        tap(R.id.navigation_item_inspiration);
        InspirationFragment inspiration = (InspirationFragment) topScreen();
        assertEquals(2, inspiration.paletteAdapters.size());
        // Index 1 is the second collection, so its swatch list is the container's child 2, because
        // child 0 is the title.
        ColorPaletteAdapter palette = inspiration.paletteAdapters.get(1);
        // The container's first child is the title, then one group per collection.
        RecyclerView swatches = inspiration.collectionsContainer.getChildAt(2).findViewById(R.id.palette_list);
        assertSame(palette, swatches.getAdapter());

        swatches.findViewHolderForAdapterPosition(1).itemView.performClick();
        idle();
        ColourDetailFragment detail = (ColourDetailFragment) topScreen();
        // The detail screen receives the whole palette and the tapped index, not one colour.
        // Tapping position 1 must therefore give selectedPosition 1 and a colorList of the same
        // size whose item 1 has the same uid.
        assertEquals(1, detail.requireArguments().getInt("selectedPosition"));
        List<Color> colours = detail.requireArguments().getParcelableArrayList("colorList");
        assertEquals(palette.colors.size(), colours.size());
        assertEquals(palette.colors.get(1).getUid(), colours.get(1).getUid());
        assertEquals("Sage", detail.binding.colourName.getText().toString());
    }

    /**
     * The id is looked up only inside the navigation view, so it must be a drawer item; the looper
     * is drained so the resulting screen is in place on return.
     */
    private void tap(int id) {
        activity.binding.navigationView.findViewById(id).performClick();
        idle();
    }

    /**
     * idle() runs only tasks already due on the paused main looper; it does not move the clock
     * forward for delayed posts.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Fragment fragment, int id) {
        return ((TextView) fragment.requireView().findViewById(id)).getText().toString();
    }

    /**
     * Returns the fragment in the current tab's child container, or null when that container is
     * empty.
     */
    private Fragment topScreen() {
        return activity.currentFragment.getChildFragmentManager().findFragmentById(R.id.child_fragment_container);
    }
}
