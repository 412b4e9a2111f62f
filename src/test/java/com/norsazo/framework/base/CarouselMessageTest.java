/*
 * Robolectric tests of the message carousel shown inside the visualizer screen, and of the confirm
 * dialog helper, both driven through a real MainActivity. Each test routes Rx IO work onto the
 * trampoline scheduler so it runs on the calling thread, then builds the activity fully. Every
 * click is followed by idling the main looper, so posted fragment transactions and dialog
 * dismissals have finished before the asserts. The plugins are reset after each test so the
 * scheduler override does not reach other tests.
 */
package com.norsazo.framework.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.cethar.dcs.duluxcolour.R;
import com.norsazo.utils.ActivityDialogCallback;
import com.norsazo.utils.DialogManager;
import com.norsazo.views.activities.MainActivity;
import com.norsazo.views.fragments.AboutFragment;
import com.norsazo.views.fragments.VisualizerFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

@RunWith(RobolectricTestRunner.class)
public class CarouselMessageTest {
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

    /**
     * Covers the normal path over two pages. Moving to the second page turns Next into OK, shows
     * the close button and moves the active dot colour to dot 1. After going back by dot 0, the
     * first Next only advances. The second Next reports messagesSeen to the visualizer, removes
     * the carousel and drops it from DialogManager's list.
     */
    @Test
    public void visualizerCarouselPagesWithNextAndDotsAndItsLastPageReportsToTheVisualizer() {
        VisualizerFragment visualizer = openVisualizer();
        CarouselMessageFragment carousel = carousel(visualizer);
        assertEquals(0, carousel.viewPager.getCurrentItem());
        assertEquals("Next", carousel.nextButton.getText().toString());
        assertEquals(View.INVISIBLE, carousel.closeButton.getVisibility());

        click(carousel.nextButton);
        assertEquals(1, carousel.viewPager.getCurrentItem());
        assertEquals("OK", carousel.nextButton.getText().toString());
        assertEquals(View.VISIBLE, carousel.closeButton.getVisibility());
        assertEquals(activity.getColor(R.color.dot_active), carousel.dotViews[1].getCurrentTextColor());
        assertEquals(activity.getColor(R.color.dot_inactive), carousel.dotViews[0].getCurrentTextColor());

        click(carousel.dotViews[0]);
        assertEquals(0, carousel.viewPager.getCurrentItem());
        click(carousel.nextButton);
        // Reaching the last page by Next does not finish the carousel; only the following Next
        // does.
        assertFalse(visualizer.messagesSeen);
        click(carousel.nextButton);
        assertTrue(visualizer.messagesSeen);
        assertFalse(carousel.isAdded());
        assertFalse(DialogManager.getInstance().dialogFragments.contains(carousel));
    }

    /**
     * Checks that a close flag stored in the norsazo_preferences file shows the close button on a
     * new carousel, and that a carousel without a parent fragment ignores close.
     */
    @Test
    public void lastPageByDotNeedsTwoNextsStoredCloseFlagShowsCloseAndCloseNeedsAParent() {
        // Reached by a dot, the last page's first next only sets the finish label.
        VisualizerFragment visualizer = openVisualizer();
        CarouselMessageFragment carousel = carousel(visualizer);
        click(carousel.dotViews[1]);
        click(carousel.nextButton);
        assertEquals("OK", carousel.nextButton.getText().toString());
        assertTrue(carousel.isAdded());
        click(carousel.nextButton);
        assertTrue(visualizer.messagesSeen);

        // Once stored, the close flag shows the close button from the start; it closes to the parent.
        activity.getSharedPreferences("norsazo_preferences", Context.MODE_PRIVATE).edit()
                .putBoolean("ARWallTypeClose", true).commit();
        // A fresh visualizer is opened so that its carousel is made after the flag is stored.
        visualizer = openVisualizer();
        carousel = carousel(visualizer);
        assertEquals(View.VISIBLE, carousel.closeButton.getVisibility());
        click(carousel.closeButton);
        assertTrue(visualizer.messagesSeen);
        assertFalse(carousel.isAdded());

        // Without a parent screen there is no one to report to, so it stays open.
        CarouselMessageFragment orphan = new CarouselMessageFragment();
        // Shown directly on the activity's fragment manager, so the carousel has no parent
        // fragment.
        orphan.show(activity.getSupportFragmentManager(), "orphan");
        idle();
        click(orphan.closeButton);
        assertTrue(orphan.getDialog().isShowing());
    }

    @Test
    public void confirmDialogCloseGoesBackAndDismisses() {
        activity.binding.navigationView.findViewById(R.id.tv_about).performClick();
        idle();
        Fragment about = topScreen();
        assertTrue(about instanceof AboutFragment);

        AlertDialogHelper helper = new AlertDialogHelper();
        helper.showConfirmDialog(activity, true, "Saved", new ActivityDialogCallback(activity));
        assertTrue(helper.dialog.isShowing());
        assertEquals(View.VISIBLE, helper.closeButton.getVisibility());
        assertEquals(View.GONE, helper.noButton.getVisibility());
        assertEquals("OK", helper.yesButton.getText().toString());

        click(helper.closeButton);
        assertFalse(helper.dialog.isShowing());
        assertFalse(DialogManager.getInstance().dialogs.contains(helper.dialog));
        assertNotSame(about, topScreen());

        // Without the close button, OK closes it the same way
        helper.showConfirmDialog(activity, false, "Saved", new ActivityDialogCallback(activity));
        assertEquals(View.GONE, helper.closeButton.getVisibility());
        click(helper.yesButton);
        assertFalse(helper.dialog.isShowing());
        assertFalse(DialogManager.getInstance().dialogs.contains(helper.dialog));
    }

    /**
     * Taps the visualizer entry in the drawer and casts the screen now on top; the cast fails if
     * another screen is showing.
     */
    private VisualizerFragment openVisualizer() {
        activity.binding.navigationView.findViewById(R.id.navigation_item_visualizer).performClick();
        idle();
        return (VisualizerFragment) topScreen();
    }

    /**
     * The visualizer adds its carousel as a child fragment tagged with the carousel's class name;
     * this returns null when none is shown.
     */
    private static CarouselMessageFragment carousel(VisualizerFragment visualizer) {
        return (CarouselMessageFragment) visualizer.getChildFragmentManager()
                .findFragmentByTag(CarouselMessageFragment.class.getName());
    }

    private static void click(View view) {
        view.performClick();
        idle();
    }

    /**
     * Runs every task queued on Robolectric's paused main looper, which does not run them by
     * itself.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The current tab fragment hosts screens in child_fragment_container; the fragment there is
     * the visible screen.
     */
    private Fragment topScreen() {
        return activity.currentFragment.getChildFragmentManager().findFragmentById(R.id.child_fragment_container);
    }
}
