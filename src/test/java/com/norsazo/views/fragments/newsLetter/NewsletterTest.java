/*
 * Checks that the newsletter bottom sheet opened from the navigation drawer shows as a dialog and
 * is removed once its close control is tapped. Before the tap, the test marks the active network
 * as validated and records consent for one consent purpose, so the app's preconditions for
 * offering the sheet hold.
 */
package com.norsazo.views.fragments.newsLetter;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.cethar.dcs.duluxcolour.R;
import com.norsazo.views.activities.MainActivity;
import com.onetrust.otpublishers.headless.Public.OTPublishersHeadlessSDK;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkCapabilities;

@RunWith(RobolectricTestRunner.class)
public class NewsletterTest {
    @Test
    public void theSheetFromTheDrawerClosesWithItsCloseControl() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Only NET_CAPABILITY_VALIDATED is added, so the active network reports as connected and
        // validated.
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(manager).setNetworkCapabilities(manager.getActiveNetwork(), capabilities);
        new OTPublishersHeadlessSDK(activity).updatePurposeConsent("C0003", true);

        activity.binding.navigationView.findViewById(R.id.join_our_newsLetter).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        NewsletterBottomSheetFragment sheet = null;
        // Scans the activity's own fragment manager, not the child container, because the sheet is
        // expected there; if none is found, sheet stays null and the next line fails.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof NewsletterBottomSheetFragment) {
                sheet = (NewsletterBottomSheetFragment) fragment;
            }
        }
        assertTrue(sheet.getDialog().isShowing());

        sheet.binding.closeButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // isAdded turns false only once the dismissal transaction has run, which is why the looper
        // is flushed first.
        assertFalse(sheet.isAdded());
    }
}
