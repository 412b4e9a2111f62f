/*
 * Tests the product detail screen against the AppServer. It covers adding to the cart from the
 * product list, replacing a completed stored cart, reporting a failed add, when the paint
 * calculator is offered, and opening a product from a link. start points the server at the
 * application context before the activity is built, and stop shuts the server down and restores
 * RxJava's schedulers. open shows a product page for a given product and colour, rowNamed finds a
 * laid-out product row by name, and topScreen returns the fragment in the child container.
 */
package com.norsazo.views.fragments.products;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.cethar.dcs.duluxcolour.R;
import com.google.gson.JsonObject;
import com.norsazo.adapters.MyProductsAdapter;
import com.norsazo.model.MyProductsCustomObject;
import com.norsazo.persistance.SharedPreferenceManager;
import com.norsazo.views.activities.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import standin.AppServer;

@RunWith(RobolectricTestRunner.class)
public class ProductPageTest {
    private AppServer server;
    private MainActivity activity;

    @Before
    public void start() throws Exception {
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        // The server is pointed at the app before the activity exists, so the activity's first
        // requests already go there.
        server = new AppServer().pointAppAt(ApplicationProvider.getApplicationContext());
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @After
    public void stop() {
        server.stop();
        RxJavaPlugins.reset();
    }

    @Test
    public void aProductFromTheListGoesToTheCart() {
        activity.binding.navigationView.findViewById(R.id.navigation_item_products).performClick();
        idle();
        RecyclerView list = ((ProductsFragment) topScreen()).list;
        list.measure(0, 0);
        list.layout(0, 0, 480, 2000);
        // A row bound again keeps its own product, and every other row keeps its own
        list.getAdapter().notifyItemChanged(0, "rebind");
        list.measure(0, 0);
        list.layout(0, 0, 480, 2000);
        for (int i = 0; i < list.getChildCount(); i++) {
            MyProductsCustomObject product = (MyProductsCustomObject) ((MyProductsAdapter) list.getAdapter()).products
                    .get(list.getChildAdapterPosition(list.getChildAt(i)));
            assertEquals(product.getName(), ((TextView) list.getChildAt(i).findViewById(R.id.product_name)).getText().toString());
        }
        // rowNamed does not lay the list out itself and relies on the layout just done.
        rowNamed(list, "Primer Undercoat").performClick();
        idle();

        ProductDetailFragment page = (ProductDetailFragment) topScreen();
        page.binding.addToCartButton.performClick();
        idle();

        JsonObject cart = server.carts.values().iterator().next();
        // The first line in the server's cart is expected to carry the article number of the
        // tapped product.
        assertEquals("A4001", cart.getAsJsonArray("lineItems").get(0).getAsJsonObject().getAsJsonObject("productVariant").get("articleNumber").getAsString());
        assertTrue(page.cartAlert.dialog.isShowing());
    }

    @Test
    public void aCompletedCartIsClearedAndAFailedAddIsReported() {
        // A cart already in the "complete" state, with its number and token saved under the keys
        // the app reads for its current cart.
        JsonObject done = server.newCart("complete");
        SharedPreferenceManager preferences = new SharedPreferenceManager(activity, "norsazo_preferences", Context.MODE_PRIVATE);
        preferences.setString("cart_number", done.get("cartNumber").getAsString());
        preferences.setString("cart_token", done.get("token").getAsString());
        ProductDetailFragment page = open("P100", "C001");
        page.binding.addToCartButton.performClick();
        idle();
        // The completed cart must receive no lines, and the stored cart number must change to that
        // of a new cart.
        assertEquals(0, done.getAsJsonArray("lineItems").size());
        assertNotEquals(done.get("cartNumber").getAsString(), preferences.getString("cart_number", null));

        // From here every server call answers with status 500, so the add fails and the message
        // banner is expected to show the failure text.
        server.failWith = 500;
        page.binding.addToCartButton.performClick();
        idle();
        assertEquals("The product could not be added to your cart.",
                ((TextView) page.messageBanner.dialog.findViewById(R.id.message_text)).getText().toString());
    }

    @Test
    public void theCalculatorIsOfferedForAColouredPaintButNotForATester() {
        assertEquals(View.VISIBLE, open("P100", "C001").binding.paintCalculatorLayout.getVisibility());
        // Each open call shows a new page on top, and P300 is expected to hide the calculator.
        assertEquals(View.GONE, open("P300", "C001").binding.paintCalculatorLayout.getVisibility());
    }

    @Test
    public void aProductLinkOpensItsPageOrSaysItIsUnknown() {
        // Each activity is started with a view intent carrying a product URI, and a known product
        // opens straight on its detail page.
        MainActivity linked = Robolectric.buildActivity(MainActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("colourapp://product/P200"))).setup().get();
        idle();
        assertEquals("P200", ((ProductDetailFragment) linked.currentFragment.getChildFragmentManager()
                .findFragmentById(R.id.child_fragment_container)).itemId);

        MainActivity unknown = Robolectric.buildActivity(MainActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("colourapp://product/P999"))).setup().get();
        idle();
        // For an unknown product the app is expected to stay on tab 1 and show the unavailable
        // toast.
        assertEquals(1, unknown.binding.tabLayout.getSelectedTabPosition());
        assertEquals("This product is not available.", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Builds the arguments under product_key and color_key, shows the page, and returns it once
     * the looper has run the transaction.
     */
    private ProductDetailFragment open(String productId, String colourUid) {
        Bundle bundle = new Bundle();
        bundle.putString("product_key", productId);
        bundle.putString("color_key", colourUid);
        activity.showFragment(ProductDetailFragment.newInstance(bundle));
        idle();
        return (ProductDetailFragment) topScreen();
    }

    private View rowNamed(RecyclerView list, String name) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // The instanceof check also skips children without a product_name view, since
            // findViewById then returns null.
            if (row.findViewById(R.id.product_name) instanceof TextView
                    && name.equals(((TextView) row.findViewById(R.id.product_name)).getText().toString())) {
                return row;
            }
        }
        throw new AssertionError("no row " + name);
    }

    private Fragment topScreen() {
        return activity.currentFragment.getChildFragmentManager().findFragmentById(R.id.child_fragment_container);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
