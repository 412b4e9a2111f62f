/*
 * Checks the My Ideas flows: making an idea from the list form, renaming it in the detail screen,
 * refusing names another idea has in any letter case, and deleting a colour through its tile.
 * Setup stores Bath with a fixed timestamp and opens My Ideas from the drawer. The activity
 * controller is kept so that after() can destroy the activity before the Rx hooks are cleared.
 * create() fills and submits the form and returns the detail screen, or null when the form
 * refuses. storedNames() reads the repository, and rows() reads the list's laid-out views.
 */
package com.norsazo.views.fragments.myideas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.cethar.dcs.duluxcolour.R;
import com.norsazo.entity.myidea.MyIdeaName;
import com.norsazo.persistance.repository.MyIdeaColorsRepository;
import com.norsazo.persistance.repository.MyIdeaNameRepository;
import com.norsazo.views.activities.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

@RunWith(RobolectricTestRunner.class)
public class MyIdeasTest {
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private MyIdeaNameRepository ideas;

    @Before
    public void openMyIdeasWithBathStored() {
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        ideas = MyIdeaNameRepository.getInstance(activity);
        MyIdeaName bath = new MyIdeaName();
        bath.setIdeaName("Bath");
        // Bath gets a fixed timestamp of 1000; in the stored lists below, ideas made during a test
        // come before it.
        bath.setTimeStamp(1000L);
        ideas.saveIdeaName(bath).blockingFirst();
        activity.binding.navigationView.findViewById(R.id.navigation_item_my_ideas).performClick();
        idle();
    }

    @After
    public void reset() {
        // Destroying the activity ends its lifecycle while the trampoline hook still applies, then
        // the hooks are cleared.
        controller.destroy();
        RxJavaPlugins.reset();
    }

    @Test
    public void aNewIdeaIsSavedAndOpenedAndTheListShowsTheStoredIdeas() {
        assertEquals("[Bath]", rows().toString());
        IdeaDetailFragment detail = create("Kitchen", "Green tiles");
        assertEquals("Kitchen", detail.binding.nameEditText.getText().toString());
        assertEquals("[Kitchen, Bath]", storedNames().toString());

        detail.binding.mainFab.performClick();
        // Opening the menu sets fabExpanded and makes the menu entries clickable.
        assertTrue(detail.fabExpanded);
        assertTrue(detail.binding.fab2.isClickable());

        // Going back returns to the reloaded list, where a row with a description shows the name
        // and the description on two lines.
        activity.onBackPressed();
        idle();
        assertEquals("[Kitchen\nGreen tiles, Bath]", rows().toString());
    }

    @Test
    public void renamingToAnotherIdeasNameIsRefusedAndToANewNameIsStored() {
        IdeaDetailFragment detail = create("Kitchen", "");
        // The name check ignores case: BATH is refused with a toast and the stored names stay as
        // they were.
        rename(detail, "BATH");
        assertEquals("You already have an idea called Bath'", ShadowToast.getTextOfLatestToast());
        assertEquals("[Kitchen, Bath]", storedNames().toString());

        rename(detail, "Living room");
        assertEquals("[Living room, Bath]", storedNames().toString());
        // A free name is stored, and the detail screen's ideaName follows it.
        assertEquals("Living room", detail.ideaName);
    }

    @Test
    public void aColourIsDeletedFromAnIdeaThroughItsTile() {
        int id = ideas.getAllIdeas().blockingFirst().get(0).getIdeaId();
        // Bath is the only stored idea, so item 0 is its id; colour C001 is stored for it
        // directly, with COL1 passed as given.
        MyIdeaColorsRepository.getInstance(activity).addColourToIdea(id, "C001", "COL1").blockingFirst();
        ((RecyclerView) list().requireView().findViewById(R.id.ideas_list)).getChildAt(0).performClick();
        idle();
        IdeaDetailFragment detail = (IdeaDetailFragment) top();
        assertEquals(1, detail.binding.recyclerView.getChildCount());

        detail.binding.recyclerView.getChildAt(0).findViewById(R.id.idea_item_delete).performClick();
        // The tile's delete button opens a confirmation dialog; only its delete button removes the
        // colour from storage and from the tile list.
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.delete_button).performClick();
        idle();
        assertTrue(MyIdeaColorsRepository.getInstance(activity).getAllColorsForIdea(String.valueOf(id)).isEmpty().blockingGet());
        assertEquals(0, detail.binding.recyclerView.getChildCount());
    }

    @Test
    public void aNewIdeaNeedsANameNoOtherIdeaHasInAnyCase() {
        MyIdeasListFragment list = list();
        create("", "");
        // An empty name is refused with the message shown in the form.
        assertEquals("Please enter a name for your idea.", list.errorMessageView.getText().toString());
        // Lowercase bath clashes with Bath: the form keeps the typed name, stores nothing and does
        // not open a detail screen.
        create("bath", "");
        assertEquals("You already have an idea called 'bath'. Please choose another name.",
                list.errorMessageView.getText().toString());
        assertEquals("bath", list.ideaNameInput.getText().toString());
        assertEquals("[Bath]", storedNames().toString());
        assertFalse(top() instanceof IdeaDetailFragment);
    }

    private IdeaDetailFragment create(String name, String desc) {
        MyIdeasListFragment list = list();
        list.requireView().findViewById(R.id.new_idea_button).performClick();
        list.ideaNameInput.setText(name);
        ((TextView) list.requireView().findViewById(R.id.idea_desc_input)).setText(desc);
        list.continueButton.performClick();
        idle();
        // Returns null when the form refused the input and no detail screen came to the top.
        return top() instanceof IdeaDetailFragment ? (IdeaDetailFragment) top() : null;
    }

    private void rename(IdeaDetailFragment detail, String name) {
        detail.binding.nameEditText.setText(name);
        // IME_ACTION_DONE submits the new name as the keyboard's done key would.
        detail.binding.nameEditText.onEditorAction(EditorInfo.IME_ACTION_DONE);
        idle();
    }

    private List<String> storedNames() {
        List<String> names = new ArrayList<>();
        for (MyIdeaName idea : ideas.getAllIdeas().blockingFirst()) {
            names.add(idea.getIdeaName());
        }
        return names;
    }

    private List<String> rows() {
        RecyclerView view = list().requireView().findViewById(R.id.ideas_list);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < view.getChildCount(); i++) {
            // Each row is a single TextView, so its whole text, including any description line, is
            // read.
            rows.add(((TextView) view.getChildAt(i)).getText().toString());
        }
        return rows;
    }

    private MyIdeasListFragment list() {
        // The ideas list lives in its own container nested inside the top screen.
        return (MyIdeasListFragment) top().getChildFragmentManager().findFragmentById(R.id.my_ideas_list_container);
    }

    private Fragment top() {
        return activity.currentFragment.getChildFragmentManager().findFragmentById(R.id.child_fragment_container);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
