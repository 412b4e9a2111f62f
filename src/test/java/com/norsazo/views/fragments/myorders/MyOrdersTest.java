/*
 * Drives the My Orders screen end to end under Robolectric. Each test seeds orders into the
 * AppServer the app is pointed at, may sign a user in through SignInService, opens My Orders from
 * the navigation drawer and inspects the fragment in the child container. The order helper builds
 * each cart JSON the server returns, and openMyOrders and topScreen locate the screen. The idle
 * helper flushes the main looper after each tap so fragment transactions and bindings have run.
 * RxJava's io scheduler is swapped for trampoline in start and restored in reset, so network calls
 * finish before the assertions run.
 */
package com.norsazo.views.fragments.myorders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.cethar.dcs.duluxcolour.R;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.norsazo.views.activities.MainActivity;
import com.norsazo.views.fragments.login.LoginFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import standin.AppServer;
import standin.SignInService;

@RunWith(RobolectricTestRunner.class)
public class MyOrdersTest {
    private AppServer server;

    @Before
    public void start() throws Exception {
        // Trampoline runs io work on the calling thread at once, so the order fetch completes
        // inside the click and idle call instead of on a background thread the test would have to
        // wait for.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        server = new AppServer().pointAppAt(ApplicationProvider.getApplicationContext());
    }

    @After
    public void reset() {
        server.stop();
        // Restores the default schedulers so the trampoline override does not leak into other test
        // classes in the same run.
        RxJavaPlugins.reset();
    }

    @Test
    public void signedInUserSeesTheirOrders() {
        // One order has a single line and one has three, so both the hidden extra-items badge and
        // the "+2" count get checked.
        JsonObject confirmed = order("complete", "24.00", 1);
        JsonObject cancelled = order("cancelled", "46.00", 3);
        server.orders.put("u1", Arrays.asList(confirmed, cancelled));
        new SignInService(ApplicationProvider.getApplicationContext()).signIn(new SignInService.User("u1", "u1@example.com", "U One"));
        MainActivity activity = openMyOrders();

        MyOrdersFragment orders = (MyOrdersFragment) topScreen(activity);
        assertEquals(2, orders.ordersAdapter.getItemCount());
        RecyclerView list = orders.requireView().findViewById(R.id.item_list);
        View first = list.findViewHolderForAdapterPosition(0).itemView;
        View second = list.findViewHolderForAdapterPosition(1).itemView;
        // The expected numbers follow the order in which the carts were created, and the raw
        // "complete" state is expected to read "Confirmed".
        assertEquals("R1000", text(first, R.id.order_number));
        assertEquals("Confirmed", text(first, R.id.order_status));
        assertEquals("24.00", text(first, R.id.order_value));
        assertEquals("Ordered on : 01/03/2024", text(first, R.id.order_date));
        // With one line item there is nothing extra to count, so the badge is hidden; the
        // three-line order shows "+2", the lines beyond the first.
        assertEquals(View.GONE, first.findViewById(R.id.additional_items_layout).getVisibility());
        assertEquals("R1001", text(second, R.id.order_number));
        assertEquals("Cancelled", text(second, R.id.order_status));
        assertEquals("+2", text(second, R.id.additional_items_count));
    }

    @Test
    public void aRowTakenUpAgainByScrollingShowsItsOwnOrdersStatus() {
        // One "complete" order above eleven "payment" orders makes the list long enough that
        // scrolling pushes the first row out and its view holder gets reused for a payment row.
        List<JsonObject> orders = new ArrayList<>();
        orders.add(order("complete", "24.00", 1));
        for (int i = 0; i < 11; i++) {
            orders.add(order("payment", "10.00", 1));
        }
        server.orders.put("u1", orders);
        new SignInService(ApplicationProvider.getApplicationContext()).signIn(new SignInService.User("u1", "u1@example.com", "U One"));
        RecyclerView list = topScreen(openMyOrders()).requireView().findViewById(R.id.item_list);
        // Twenty scrolls of 100 px each, with the looper flushed between them so recycling and
        // rebinding happen step by step.
        for (int i = 0; i < 20; i++) {
            list.scrollBy(0, 100);
            idle();
        }
        // Every visible row is now a payment order, so each must show the raw "payment" text, the
        // asserted text colour and no right-hand compound drawable; styling left over from the
        // "Confirmed" row would fail here.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView status = list.getChildAt(i).findViewById(R.id.order_status);
            assertEquals("payment", status.getText().toString());
            assertEquals(0xFF212121, status.getCurrentTextColor());
            assertNull(status.getCompoundDrawables()[2]);
        }
    }

    @Test
    public void withoutAUserMyOrdersAsksToSignIn() {
        // No one signs in during this test, so the app is expected to put LoginFragment on top
        // instead of the orders list.
        MainActivity activity = openMyOrders();
        Fragment top = topScreen(activity);
        assertTrue(top instanceof LoginFragment);
        // The FLOW_INITIATOR argument tells the login screen which flow sent it, and it is
        // expected to be "my_orders".
        assertEquals("my_orders", top.requireArguments().getString("FLOW_INITIATOR"));
    }

    /**
     * Builds an order as a server cart in the given state, with a fixed completion time, the given
     * display total and the requested number of copies of a minimal product variant.
     */
    private JsonObject order(String state, String total, int lines) {
        JsonObject cart = server.newCart(state);
        cart.addProperty("completedAt", "2024-03-01T10:00:00.000Z");
        cart.addProperty("displayTotal", total);
        JsonArray items = new JsonArray();
        for (int i = 0; i < lines; i++) {
            JsonObject variant = new JsonObject();
            variant.addProperty("name", "Paint " + i);
            variant.addProperty("displayImage", "");
            variant.addProperty("colorHex", "#707A80");
            JsonObject line = new JsonObject();
            line.add("productVariant", variant);
            items.add(line);
        }
        cart.add("lineItems", items);
        return cart;
    }

    private static MainActivity openMyOrders() {
        // setup() drives the activity through create, start and resume so its binding and drawer
        // exist.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View entry = activity.binding.navigationView.findViewById(R.id.navigation_my_orders);
        // Fails early if the drawer entry is hidden, instead of letting a click on an invisible
        // view pass unnoticed.
        assertEquals(View.VISIBLE, entry.getVisibility());
        entry.performClick();
        idle();
        return activity;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Fragment topScreen(MainActivity activity) {
        // The visible screen is the fragment in child_fragment_container, held by the child
        // fragment manager of the activity's currentFragment.
        return activity.currentFragment.getChildFragmentManager().findFragmentById(R.id.child_fragment_container);
    }
}
