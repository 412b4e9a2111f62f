/*
 * Checks that colours and products reach a stored idea along three paths: the idea's own floating
 * menu, the colour detail's save button through a bottom sheet of ideas, and a new idea made from
 * that sheet. It also checks that a signed-out save stores nothing. Before each test an idea named
 * Bath is saved through the repository and its generated id is kept, so the colours stored for it
 * can be read back. Sign-in goes straight through the sign-in service; tests that skip it run
 * signed out. Results are checked on screen as tile titles and in storage as colour uids.
 */
package com.norsazo.views.fragments.myideas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.cethar.dcs.duluxcolour.R;
import com.norsazo.entity.colors.Color;
import com.norsazo.entity.myidea.MyIdeaName;
import com.norsazo.persistance.repository.MyIdeaColorsRepository;
import com.norsazo.persistance.repository.MyIdeaNameRepository;
import com.norsazo.views.ActivityBottomSheet;
import com.norsazo.views.activities.MainActivity;
import com.norsazo.views.fragments.colours.ColourDetailFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import standin.SignInService;

@RunWith(RobolectricTestRunner.class)
public class IdeaItemsTest {
    private MainActivity activity;
    /**
     * Holds the id the repository assigned to Bath; every storage check below is keyed by it.
     */
    private int bathId;

    @Before
    public void startWithBathStored() {
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        MyIdeaName bath = new MyIdeaName();
        bath.setIdeaName("Bath");
        // With io on trampoline the save runs inline, and blockingFirst returns the stored idea
        // carrying its new id.
        bathId = MyIdeaNameRepository.getInstance(activity).saveIdeaName(bath).blockingFirst().getIdeaId();
    }

    @After
    public void reset() {
        RxJavaPlugins.reset();
    }

    @Test
    public void aWallColourSavedFromTheIdeaShowsOnTheIdea() {
        signIn();
        IdeaDetailFragment idea = openBath();
        idea.binding.mainFab.performClick();
        // mainFab opens the idea's menu, and fab2 leads to the colour wall from which Linen is
        // picked.
        idea.binding.fab2.performClick();
        idle();
        find(top().requireView(), "Linen").performClick();
        idle();
        ((ColourDetailFragment) top()).binding.saveButton.performClick();
        // After the save, the idea screen must be back on top and show a Linen tile.
        idle();
        assertTrue(top() == idea);
        assertEquals("[Linen]", tiles(idea).toString());
        // The menu item closed the menu and its dimming
        assertEquals(activity.getColor(R.color.white_bg_color), ((ColorDrawable) idea.binding.dimOverlay.getBackground()).getColor());
    }

    @Test
    public void aProductAddedFromTheIdeaShowsWithoutReopeningIt() {
        IdeaDetailFragment idea = openBath();
        idea.binding.mainFab.performClick();
        // fab3 leads to the product list instead of the colour wall.
        idea.binding.fab3.performClick();
        idle();
        ((View) find(top().requireView(), "Exterior Gloss").getParent()).performClick();
        // The click goes to the parent row of the product's name; the idea then shows the product
        // without being reopened.
        idle();
        assertTrue(top() == idea);
        assertEquals("[Exterior Gloss]", tiles(idea).toString());
    }

    @Test
    public void aColourFromTheWallGoesToTheIdeaPickedInTheSheetOrToANewOne() {
        signIn();
        activity.selectTab(2);
        idle();
        find(top().requireView(), "Linen").performClick();
        idle();
        ColourDetailFragment detail = (ColourDetailFragment) top();
        detail.binding.saveButton.performClick();
        idle();
        // Signed in, the save opens a bottom sheet listing ideas; tapping Bath stores C002 for it
        // and dismisses the sheet.
        find(sheet().requireView(), "Bath").performClick();
        idle();
        assertEquals("[C002]", coloursOf(bathId).toString());
        // sheet() looks the sheet up by its class name as tag, so it returns null once the sheet
        // is dismissed.
        assertNull(sheet());

        // The sheet's new idea entry opens the ideas list; the idea made there gets the colour
        detail.binding.saveButton.performClick();
        idle();
        find(sheet().requireView(), "New idea").performClick();
        idle();
        MyIdeasListFragment list = (MyIdeasListFragment) top();
        // The sheet's entry opened the ideas list; naming the idea Hall and continuing returns to
        // the same detail screen rather than opening Hall.
        list.requireView().findViewById(R.id.new_idea_button).performClick();
        list.ideaNameInput.setText("Hall");
        list.continueButton.performClick();
        idle();
        assertTrue(top() == detail);
        // blockingGet on the Maybe returns null if no idea named Hall was stored, which makes the
        // next line fail.
        MyIdeaName hall = MyIdeaNameRepository.getInstance(activity).getMaybeIdeaByName("Hall").blockingGet();
        assertEquals("[C002]", coloursOf(hall.getIdeaId()).toString());
    }

    @Test
    public void signedOutTheSaveAsksForSignInAndStoresNothing() {
        activity.selectTab(2);
        idle();
        find(top().requireView(), "Linen").performClick();
        idle();
        ((ColourDetailFragment) top()).binding.saveButton.performClick();
        idle();
        // Signed out, the save shows a sign-in dialog instead of the sheet, and nothing is stored
        // for Bath.
        assertEquals("Sign in Sign in to save products to your account.",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertNull(sheet());
        assertEquals("[]", coloursOf(bathId).toString());
    }

    private void signIn() {
        // Signs in directly, without going through any screen, so that later saves find a user.
        new SignInService(activity).signIn(new SignInService.User("u1", "ann@example.com", "Ann"));
    }

    private IdeaDetailFragment openBath() {
        activity.binding.navigationView.findViewById(R.id.navigation_item_my_ideas).performClick();
        idle();
        // The ideas list sits in a nested container inside the top screen, and Bath is its only
        // row, at child 0.
        Fragment list = top().getChildFragmentManager().findFragmentById(R.id.my_ideas_list_container);
        ((RecyclerView) list.requireView().findViewById(R.id.ideas_list)).getChildAt(0).performClick();
        idle();
        return (IdeaDetailFragment) top();
    }

    /**
     * Only laid-out tiles are read, in on-screen order.
     */
    private static List<String> tiles(IdeaDetailFragment idea) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < idea.binding.recyclerView.getChildCount(); i++) {
            titles.add(((TextView) idea.binding.recyclerView.getChildAt(i).findViewById(R.id.idea_item_title)).getText().toString());
        }
        return titles;
    }

    private List<String> coloursOf(int ideaId) {
        List<String> uids = new ArrayList<>();
        // The id is passed as a string. blockingGet with an empty list as default returns that
        // list when nothing is stored, so an idea with no colours gives "[]".
        for (Color colour : MyIdeaColorsRepository.getInstance(activity).getAllColorsForIdea(String.valueOf(ideaId))
                .blockingGet(new ArrayList<>())) {
            uids.add(colour.getUid());
        }
        return uids;
    }

    private ActivityBottomSheet sheet() {
        return (ActivityBottomSheet) activity.currentFragment.getChildFragmentManager()
                .findFragmentByTag(ActivityBottomSheet.class.getName());
    }

    private Fragment top() {
        return activity.currentFragment.getChildFragmentManager().findFragmentById(R.id.child_fragment_container);
    }

    /**
     * Depth-first search for the first TextView whose text matches exactly; EditText is skipped,
     * and null is returned when nothing matches.
     */
    private static TextView find(View view, String text) {
        if (view instanceof TextView && !(view instanceof EditText)) {
            return text.contentEquals(((TextView) view).getText()) ? (TextView) view : null;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void idle() {
        // Advances the looper clock two seconds so delayed posts also run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }
}
