/*
 * Covers two routes between products and colours. One picks a colour from a product's tint list
 * and opens its colour detail; the other finds the products for a colour and opens one in that
 * colour. Both tests drive the activity only through its drawer, tabs and clicks, with the io
 * scheduler made synchronous so each screen's data is loaded before idle returns. laidOut forces a
 * RecyclerView to create its rows, rowNamed and find locate a view by its text, and topScreen
 * returns the fragment in the child container.
 */
package com.norsazo.views.fragments.products;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.cethar.dcs.duluxcolour.R;
import com.norsazo.views.activities.MainActivity;
import com.norsazo.views.fragments.colours.ColourDetailFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

@RunWith(RobolectricTestRunner.class)
public class ProductColourTest {
    private MainActivity activity;

    @Before
    public void start() {
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @After
    public void stop() {
        RxJavaPlugins.reset();
    }

    @Test
    public void theChosenColourOfAShortColourListOpensThatColour() {
        activity.binding.navigationView.findViewById(R.id.navigation_item_products).performClick();
        idle();
        // Exterior Gloss comes in 12 colours; Terracotta is the fifth, in the middle bucket
        rowNamed(((ProductsFragment) topScreen()).list, "Exterior Gloss").performClick();
        idle();
        ProductDetailFragment page = (ProductDetailFragment) topScreen();
        // Index 4 is the fifth laid-out swatch, which is expected to be Terracotta.
        laidOut(page.binding.tintsList).get(4).performClick();
        idle();
        assertEquals("Terracotta", page.binding.colorName.getText().toString());

        // Tapping the colour name is expected to open that colour's detail screen under the same
        // name.
        page.binding.colorName.performClick();
        idle();
        assertEquals("Terracotta", ((ColourDetailFragment) topScreen()).binding.colourName.getText().toString());
    }

    @Test
    public void aColoursProductsAreFoundAndOpenInThatColour() {
        // Tab index 2 is expected to show a screen listing colours by name, which is searched
        // below for "Linen".
        activity.selectTab(2);
        idle();
        // find walks the whole view tree for a TextView that reads exactly "Linen" and clicks the
        // first one it meets.
        find(topScreen().getView(), "Linen").performClick();
        idle();
        ColourDetailFragment detail = (ColourDetailFragment) topScreen();
        assertEquals(View.VISIBLE, detail.binding.findProductsButton.getVisibility());
        detail.binding.findProductsButton.performClick();
        idle();

        RecyclerView list = ((ProductFinderFragment) topScreen()).list;
        List<String> names = new ArrayList<>();
        for (View row : laidOut(list)) {
            names.add(((TextView) row.findViewById(R.id.product_name)).getText().toString());
        }
        // Exactly these two products, in this order, are expected for Linen.
        assertEquals(java.util.Arrays.asList("Colour Tester Pot", "Interior Matt Emulsion"), names);

        rowNamed(list, "Interior Matt Emulsion").performClick();
        idle();
        ProductDetailFragment page = (ProductDetailFragment) topScreen();
        // The product page must open product P100 and keep Linen as its colour.
        assertEquals("P100", page.itemId);
        assertEquals("Linen", page.binding.colorName.getText().toString());
    }

    private static List<View> laidOut(RecyclerView list) {
        // measure with spec 0 asks for an unspecified size. layout on a 480 by 2000 area then
        // makes the list create and bind as many rows as fit, and rows beyond that are not
        // returned.
        list.measure(0, 0);
        list.layout(0, 0, 480, 2000);
        List<View> children = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            children.add(list.getChildAt(i));
        }
        return children;
    }

    private static View rowNamed(RecyclerView list, String name) {
        for (View row : laidOut(list)) {
            if (name.equals(((TextView) row.findViewById(R.id.product_name)).getText().toString())) {
                return row;
            }
        }
        // Fails with the missing name instead of returning null, so a wrong list shows up clearly.
        throw new AssertionError("no row " + name);
    }

    private static TextView find(View view, String text) {
        if (view instanceof TextView) {
            // A TextView is treated as a leaf: if it does not match, null is returned and the
            // search moves on to the next sibling.
            return text.contentEquals(((TextView) view).getText()) ? (TextView) view : null;
        }
        // The search goes depth-first in child order, so the first matching TextView in that order
        // wins.
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((android.view.ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private Fragment topScreen() {
        return activity.currentFragment.getChildFragmentManager().findFragmentById(R.id.child_fragment_container);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
