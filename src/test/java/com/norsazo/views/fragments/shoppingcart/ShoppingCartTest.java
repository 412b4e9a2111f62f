/*
 * Checks that tapping minus on a cart line lowers its quantity both in the AppServer's cart and on
 * screen. The test seeds a server cart with one line of quantity 3 and stores that cart's number
 * and token in the app's preferences, so the app takes it as the current cart. It then opens the
 * cart from the toolbar button and taps the first row's decrease control. Setup happens inside the
 * test, and stop shuts the server down and restores RxJava's schedulers.
 */
package com.norsazo.views.fragments.shoppingcart;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.cethar.dcs.duluxcolour.R;
import com.google.gson.JsonObject;
import com.norsazo.persistance.SharedPreferenceManager;
import com.norsazo.views.activities.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import standin.AppServer;

@RunWith(RobolectricTestRunner.class)
public class ShoppingCartTest {
    private AppServer server;

    @After
    public void stop() {
        server.stop();
        RxJavaPlugins.reset();
    }

    @Test
    public void aLinesMinusLowersItsQuantityOnTheServerAndInTheCart() throws Exception {
        // Trampoline makes the io work run on the calling thread, so the cart load and the update
        // each finish within one idle call.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        Context context = ApplicationProvider.getApplicationContext();
        server = new AppServer().pointAppAt(context);
        JsonObject cart = server.newCart("cart");
        JsonObject line = new JsonObject();
        line.addProperty("id", "L1");
        line.addProperty("quantity", 3);
        // An empty productVariant is enough for the row to bind in this test.
        line.add("productVariant", new JsonObject());
        cart.getAsJsonArray("lineItems").add(line);
        SharedPreferenceManager preferences = new SharedPreferenceManager(context, "norsazo_preferences", Context.MODE_PRIVATE);
        preferences.setString("cart_number", cart.get("cartNumber").getAsString());
        preferences.setString("cart_token", cart.get("token").getAsString());

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.binding.cartButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The cart screen is looked up by its "ecommerce_fragment" tag in the child fragment
        // manager of currentFragment.
        RecyclerView list = ((ShoppingCartFragment) activity.currentFragment.getChildFragmentManager()
                .findFragmentByTag("ecommerce_fragment")).binding.cartList;
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        list.getChildAt(0).findViewById(R.id.decrease_quantity_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Lays the list out again so the row shows the rebound quantity.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);

        // This reads the same JsonObject that was added to the server's cart, so it passes only if
        // the server updates that line in place, from 3 to 2.
        assertEquals(2, line.get("quantity").getAsInt());
        assertEquals("2", ((TextView) list.getChildAt(0).findViewById(R.id.quantity_text)).getText().toString());
    }
}
