/*
 * Exercises the paint calculator opened from a product page. It covers area entry on the keypad
 * page and on the height-and-width page, the estimate screen's litres, pack rows and prices,
 * adding the packs to the cart, and changing colour. openCalculator builds the activity, points it
 * at the AppServer, shows product P100 in colour C001 and taps its calculator button, so every
 * test starts on the calculator. The tap helper flushes the main looper after each click so
 * fragment changes are visible. The rows and lines helpers flatten the estimate table and the
 * server cart into strings for one-line assertions.
 */
package com.norsazo.views.fragments.paintcalculator;

import static com.norsazo.views.fragments.paintcalculator.PaintEstimateFragment.buildPriceMap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.core.util.BundleBuilder;

import com.cethar.dcs.duluxcolour.R;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.norsazo.adapters.ProductsToColorAdapter;
import com.norsazo.entity.colors.Color;
import com.norsazo.entity.sku.Article;
import com.norsazo.views.activities.MainActivity;
import com.norsazo.views.fragments.colours.ColoursFragment;
import com.norsazo.views.fragments.products.ProductDetailFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import standin.AppServer;

@RunWith(RobolectricTestRunner.class)
public class PaintCalculatorTest {
    /**
     * Kept so reset can destroy the activity after each test.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private AppServer server;
    private PaintCalculatorFragment calc;

    @Before
    public void openCalculator() throws Exception {
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        // The server is pointed at the activity right after setup, before any product screen asks
        // it for data.
        server = new AppServer().pointAppAt(activity);
        activity.addFragment(ProductDetailFragment.newInstance(BundleBuilder.of("product_key", "P100", "color_key", "C001")), "product");
        idle();
        tap(((ProductDetailFragment) top()).binding.paintCalculatorButton);
        calc = (PaintCalculatorFragment) top();
    }

    @After
    public void reset() {
        controller.destroy();
        server.stop();
        RxJavaPlugins.reset();
    }

    @Test
    public void totalAreaGivesLitresPacksPricesAndGoesToTheCart() {
        // The expected figures give six square metres per litre, so 24 m² needs 4.00 L.
        PaintEstimateFragment est = estimate("24");
        assertEquals("24.00", text(est.binding.totalAreaText));
        assertEquals("4.00", text(est.binding.estimatedQuantityText));
        // 4.00 L is covered by one 2.5 L tin at 25.00 plus two 1 L tins at 12.50 each, so the
        // total row reads 4.50 L and 25.00 + 2 × 12.50 = £50.00.
        assertEquals("[1 2.5L 25.00, 2 1L 12.50, 4.50 L £50.00]", rows(est));

        tap(est.binding.addToCartButton);
        // The cart is expected to hold one line per pack size, with the article numbers, the
        // counts and the chosen colour C001.
        assertEquals("[A1002 x1 C001, A1001 x2 C001]", lines(server.carts.values().iterator().next()));
        // Confirming the success dialog is expected to take the user to the cart screen, tagged
        // "ecommerce_fragment".
        tap(est.messageDialog.positiveButton);
        assertEquals("ecommerce_fragment", top().getTag());
    }

    @Test
    public void keypadLimitsDigitsAndEmptyOrZeroAreaDoesNotGoOn() {
        PaintCalculatorViewHolder page = (PaintCalculatorViewHolder) page(0);
        // Tapping add with no digits, and again with just "0", must each raise the tooltip and
        // leave the calculator on top.
        tap(page.binding.addButton);
        assertTooltipShownAndClose();
        type(page, "0");
        tap(page.binding.addButton);
        assertTooltipShownAndClose();
        assertSame(calc, top());

        // Of "24567.53" only "2456.5" is kept: after "2456", every key is dropped except the
        // decimal point and the first decimal digit.
        type(page, "24567.53");
        assertEquals("2456.5", text(page.binding.inputText));
    }

    @Test
    public void heightTimesWidthGivesTheArea() {
        // Switches to the second page without animation so its view holder is laid out at once.
        calc.binding.viewPager.setCurrentItem(1, false);
        idle();
        HeightWidthViewHolder page = (HeightWidthViewHolder) page(1);
        page.heightInput.setText("2.4");
        View calculate = page.itemView.findViewById(R.id.calculate_button);
        // With only the height filled in, calculate is expected to stay on the calculator.
        tap(calculate);
        assertSame(calc, top());

        page.widthInput.setText("5");
        tap(calculate);
        PaintEstimateFragment est = (PaintEstimateFragment) top();
        // 2.4 × 5 = 12 m², which at the same rate gives 2.00 L.
        assertEquals("12.00", text(est.binding.totalAreaText));
        assertEquals("2.00", text(est.binding.estimatedQuantityText));
    }

    @Test
    public void exactNeedTakesNoExtraTinAndPriceMapTakesTheFirstPackOfThatSize() {
        // 30 m² needs exactly 5.00 L, which one 5 L tin covers, so no extra tin is added.
        assertEquals("[1 5L 42.00, 5.00 L £42.00]", rows(estimate("30")));

        Article blank = article(2.5, ""), priced = article(2.5, "25.00"), litre = article(1.0, "12.50");
        // The first 2.5 L article in the list wins. Here that is the priced one, so the map holds
        // its price; with the blank one first the map comes back empty, and with no 5 L article
        // there is nothing to map.
        assertEquals("{25.00=25.00}", buildPriceMap(2.5, Arrays.asList(litre, priced, blank)).toString());
        assertTrue(buildPriceMap(2.5, Arrays.asList(blank, priced)).isEmpty());
        assertTrue(buildPriceMap(5.0, Arrays.asList(litre, priced)).isEmpty());
    }

    @Test
    public void failedAddToCartShowsTheFailureDialogAndARetryAddsTheLinesOnce() {
        PaintEstimateFragment est = estimate("24");
        // A non-zero failWith makes the server answer with that status, so the cart stays empty
        // and the failure dialog is expected.
        server.failWith = 500;
        tap(est.binding.addToCartButton);
        assertEquals("The product could not be added to your cart.",
                text(ShadowDialog.getLatestDialog().findViewById(R.id.message_text)));
        assertTrue(server.carts.isEmpty());

        // The dialog is dismissed and the server set to succeed before the retry, which must
        // produce the same two lines, not a doubled set.
        est.messageDialog.positiveButton.performClick();
        server.failWith = 0;
        tap(est.binding.addToCartButton);
        assertEquals("[A1002 x1 C001, A1001 x2 C001]", lines(server.carts.values().iterator().next()));
    }

    @Test
    public void changeColourPicksAnotherColourTheProductComesIn() {
        tap(estimate("24").binding.changeColourText);
        RecyclerView colours = ((ColoursFragment) top()).colourList;
        // measure and layout force the colour list to create and bind rows for a 480 by 2000 area,
        // since nothing else lays it out in this test.
        colours.measure(0, 0);
        colours.layout(0, 0, 480, 2000);
        // A swatch bound again keeps its own name, and every other swatch keeps its own
        colours.getAdapter().notifyItemChanged(0, "rebind");
        // Lays the list out again so the payload bind for position 0 is applied before the labels
        // are compared.
        colours.measure(0, 0);
        colours.layout(0, 0, 480, 2000);
        List<Color> shown = ((ProductsToColorAdapter) colours.getAdapter()).colors;
        for (int i = 0; i < colours.getChildCount(); i++) {
            assertEquals(shown.get(colours.getChildAdapterPosition(colours.getChildAt(i))).getPrimaryLabel(),
                    text(colours.getChildAt(i).findViewById(R.id.color_name)));
        }
        for (int i = 0; i < colours.getChildCount(); i++) {
            // Taps each visible swatch labelled Linen, after which the estimate is expected on top
            // again showing that colour.
            if (text(colours.getChildAt(i).findViewById(R.id.color_name)).equals("Linen")) {
                tap(colours.getChildAt(i));
            }
        }
        assertEquals("Linen", text(((PaintEstimateFragment) top()).binding.colourNameText));
    }

    /**
     * Types the area on the keypad page and taps add, then returns the estimate screen that is
     * expected to replace the calculator.
     */
    private PaintEstimateFragment estimate(String area) {
        PaintCalculatorViewHolder page = (PaintCalculatorViewHolder) page(0);
        type(page, area);
        tap(page.binding.addButton);
        return (PaintEstimateFragment) top();
    }

    private RecyclerView.ViewHolder page(int position) {
        // The ViewPager2's only child is its inner RecyclerView, which holds the page view
        // holders.
        return ((RecyclerView) calc.binding.viewPager.getChildAt(0)).findViewHolderForAdapterPosition(position);
    }

    /**
     * For each character, clicks every keypad child whose text matches it. Every keypad child must
     * therefore be a TextView, and a character with no key is skipped.
     */
    private static void type(PaintCalculatorViewHolder page, String keys) {
        for (char key : keys.toCharArray()) {
            for (int i = 0; i < page.binding.keypad.getChildCount(); i++) {
                View view = page.binding.keypad.getChildAt(i);
                if (text(view).equals(String.valueOf(key))) {
                    view.performClick();
                }
            }
        }
    }

    private static void assertTooltipShownAndClose() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Enter the area to paint in square metres. It must be more than 0.", text(dialog.findViewById(R.id.txt_dia)));
        // Closes the tooltip so a later check does not find a stale dialog still showing.
        dialog.findViewById(R.id.btn_yes).performClick();
    }

    // Pack rows as "count size price" (the row's three texts), then the total row "litres price".
    private static String rows(PaintEstimateFragment est) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < est.binding.packSizeContainer.getChildCount(); i++) {
            ViewGroup row = (ViewGroup) est.binding.packSizeContainer.getChildAt(i);
            // trim drops the space left over when a row's third text is empty, as in the total
            // row.
            rows.add((text(row.getChildAt(0)) + " " + text(row.getChildAt(1)) + " " + text(row.getChildAt(2))).trim());
        }
        return rows.toString();
    }

    private static String lines(JsonObject cart) {
        List<String> lines = new ArrayList<>();
        for (JsonElement e : cart.getAsJsonArray("lineItems")) {
            JsonObject line = e.getAsJsonObject(), v = line.getAsJsonObject("productVariant");
            // quantity is printed from its JsonElement as it stands, so a numeric value appears
            // without quotes.
            lines.add(v.get("articleNumber").getAsString() + " x" + line.get("quantity") + " " + v.get("colourUid").getAsString());
        }
        return lines.toString();
    }

    private static Article article(double litres, String price) {
        Article article = new Article();
        article.setPackSizeInLitres(litres);
        article.setPrice(price);
        article.setFriendlyPrice(price);
        return article;
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    private Fragment top() {
        // The visible screen is the fragment in child_fragment_container under currentFragment.
        return activity.currentFragment.getChildFragmentManager().findFragmentById(R.id.child_fragment_container);
    }

    private static void tap(View view) {
        view.performClick();
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
