/*
 * Opens the colour-of-the-year drawer entry and checks that the screen binds the collection's
 * title, description, banner and colour names. It then checks that tapping a colour hands a share
 * intent to the system chooser. Robolectric records started activities instead of launching them,
 * so the chooser intent is read back from the activity's shadow.
 */
package com.norsazo.views.fragments.colours;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cethar.dcs.duluxcolour.R;
import com.norsazo.views.activities.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

@RunWith(RobolectricTestRunner.class)
public class ColourOfYearTest {

    @After
    public void reset() {
        RxJavaPlugins.reset();
    }

    @Test
    public void drawerEntryShowsTheCollectionAndATappedColourIsShared() {
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.binding.navigationView.findViewById(R.id.navigation_item_colorofYear).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        ColourOfYearFragment screen = (ColourOfYearFragment) activity.currentFragment.getChildFragmentManager()
                .findFragmentById(R.id.child_fragment_container);
        assertEquals("Colour of the Year: Cool Naturals", screen.binding.titleText.getText().toString());
        assertEquals("Calm greens and blues that bring the outdoors in.", screen.binding.descriptionText.getText().toString());
        // The cast fails unless the banner holds a BitmapDrawable, so this also checks that a
        // decoded bitmap, 320 pixels wide, was set.
        assertEquals(320, ((BitmapDrawable) screen.binding.bannerImage.getDrawable()).getBitmap().getWidth());
        ViewGroup colours = screen.binding.collectionsContainer;
        // The container holds one TextView per colour, 12 in all, in collection order: child 0 is
        // Ochre and child 5 is Teal.
        assertEquals(12, colours.getChildCount());
        assertEquals("Ochre", ((TextView) colours.getChildAt(0)).getText().toString());

        TextView teal = (TextView) colours.getChildAt(5);
        assertEquals("Teal", teal.getText().toString());
        // No looper idle follows the click, so the chooser must be started synchronously within
        // performClick.
        teal.performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The ACTION_SEND intent travels inside the chooser as EXTRA_INTENT, and its text only has
        // to contain the colour's name.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("Teal"));
    }
}
