/*
 * Checks that the home screen's colour picker button opens the picker in the current tab's child
 * container, and that the picker is told the flow began at home. The io scheduler hook is set
 * inside the test, before the activity is built, and reset afterwards.
 */
package com.norsazo.views.fragments;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.cethar.dcs.duluxcolour.R;
import com.norsazo.views.activities.MainActivity;
import com.norsazo.views.fragments.colours.ColourPickerFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    @After
    public void reset() {
        RxJavaPlugins.reset();
    }

    @Test
    public void theHomeButtonOpensTheColourPicker() {
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Right after setup, currentFragment is the home screen, so the button is found in its own
        // view rather than in the drawer.
        activity.currentFragment.requireView().findViewById(R.id.colour_picker_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Fragment top = activity.currentFragment.getChildFragmentManager().findFragmentById(R.id.child_fragment_container);
        assertEquals(ColourPickerFragment.class, top.getClass());
        // The picker learns where it was opened from through the FLOW_INITIATOR argument, and here
        // it must be "home".
        assertEquals("home", top.getArguments().getString("FLOW_INITIATOR"));
    }
}
