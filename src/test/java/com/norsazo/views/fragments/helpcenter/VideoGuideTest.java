/*
 * Walks the video guide and video list screens. Guide rows must bind titles and thumbnails, a
 * tapped guide must open a player dialog, and closing the dialog must return to the list. The
 * player is driven by hand: shadow network callbacks report a network so the player's page loads,
 * then the page's JavaScript bridge is called as the page would call it, and the last URL loaded
 * into the WebView shows the load request. A shared helper rebinds the first row and checks that
 * no visible row picks up another item's title.
 */
package com.norsazo.views.fragments.helpcenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.cethar.dcs.duluxcolour.R;
import com.norsazo.framework.base.YouTubeVideoFragment;
import com.norsazo.utils.DialogManager;
import com.norsazo.views.activities.MainActivity;
import com.norsazo.views.fragments.VideoListFragment;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayerBridge;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetwork;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

@RunWith(RobolectricTestRunner.class)
public class VideoGuideTest {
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
    public void guideListPlaysTheTappedGuideAndCloseReturnsToTheList() {
        activity.binding.navigationView.findViewById(R.id.navigation_item_video_guide).performClick();
        idle();
        VideoGuideFragment guides = (VideoGuideFragment) topScreen();
        RecyclerView list = guides.requireView().findViewById(R.id.item_list);
        // There are three guides; row 1 must show its title and carry a thumbnail drawable.
        assertEquals(3, list.getAdapter().getItemCount());
        View row = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("How to cut in at the ceiling", ((TextView) row.findViewById(R.id.title_text)).getText().toString());
        assertNotNull(((ImageView) row.findViewById(R.id.thumbnail_image)).getDrawable());
        assertTitlesKeptWhenTheFirstRowIsBoundAgain(list);

        row.performClick();
        idle();
        // The player is added to the guide screen's own child manager under its class name as tag,
        // not to the tab container, so topScreen() still returns the guide list.
        YouTubeVideoFragment player = (YouTubeVideoFragment) guides.getChildFragmentManager()
                .findFragmentByTag(YouTubeVideoFragment.class.getName());
        assertEquals("gP6q7R8s9T0", player.videoId);
        // The DialogManager singleton keeps the open dialog fragments; the player must be in that
        // list while shown and out of it after closing.
        assertTrue(DialogManager.getInstance().dialogFragments.contains(player));

        // The served player loads its page once the network is seen, then waits for the page's calls.
        ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        for (ConnectivityManager.NetworkCallback callback : shadowOf(manager).getNetworkCallbacks()) {
            // Every registered callback gets onAvailable with a shadow network of id 1, which is
            // the trigger for the player to load its page.
            callback.onAvailable(ShadowNetwork.newInstance(1));
        }
        idle();
        WebView web = findWebView(player.getDialog().getWindow().getDecorView());
        YouTubePlayerBridge bridge = (YouTubePlayerBridge) shadowOf(web).getJavascriptInterface("YouTubePlayerBridge");
        // The order follows the page's own start-up: the IFrame API reports ready first, then the
        // player, and only then is the video requested.
        bridge.sendYouTubeIFrameAPIReady();
        bridge.sendReady();
        idle();
        // The row's video id and a start time of 0.0 are passed to the page's loadVideo function
        // through a javascript: URL.
        assertEquals("javascript:loadVideo('gP6q7R8s9T0',0.0)", shadowOf(web).getLastLoadedUrl());

        player.getDialog().findViewById(R.id.close_btn).performClick();
        idle();
        // After close, the fragment is removed, unregistered from DialogManager, and the guide
        // list is back on top.
        assertFalse(player.isAdded());
        assertFalse(DialogManager.getInstance().dialogFragments.contains(player));
        assertSame(guides, topScreen());
        // The closed player's view is let go
        assertNull(YouTubeVideoFragment.cachedView);
    }

    @Test
    public void videoListShowsEachVideosTitle() {
        activity.binding.navigationView.findViewById(R.id.navigation_item_video).performClick();
        idle();
        VideoListFragment videos = (VideoListFragment) topScreen();
        RecyclerView list = videos.requireView().findViewById(R.id.item_list);
        assertTrue(list.getChildCount() > 1);
        assertTitlesKeptWhenTheFirstRowIsBoundAgain(list);
    }

    /** Binds the first row again: each row shown keeps the title of its own item. */
    private void assertTitlesKeptWhenTheFirstRowIsBoundAgain(RecyclerView list) {
        // Titles of the laid-out rows are captured first, so each can be compared by child
        // position after the rebind.
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(((TextView) list.getChildAt(i).findViewById(R.id.title_text)).getText().toString());
        }
        // A non-null payload makes the adapter bind row 0 again as a partial change. The
        // one-second idle lets the posted layout pass run before rows are read.
        list.getAdapter().notifyItemChanged(0, "rebind");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        for (int i = 0; i < list.getChildCount(); i++) {
            assertEquals(titles.get(i), ((TextView) list.getChildAt(i).findViewById(R.id.title_text)).getText().toString());
        }
    }

    /**
     * The dialog's decor view is searched because the WebView lives in the dialog window, not in
     * the fragment container. The first WebView found depth-first is returned, or null if there is
     * none.
     */
    private static WebView findWebView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = findWebView(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Runs only tasks already due, without advancing the clock.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Fragment topScreen() {
        return activity.currentFragment.getChildFragmentManager().findFragmentById(R.id.child_fragment_container);
    }
}
