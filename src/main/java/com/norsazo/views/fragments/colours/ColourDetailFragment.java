/*
 * Loads one colour by uid from the ColorRepository on the io scheduler, and showColour fills the
 * screen on the main thread. Saving either adds the colour to the held idea or opens an
 * ActivityBottomSheet. From that sheet, onCreateNewIdeaClicked opens the ideas list with this
 * fragment as target, and onActivityResult adds the colour to the idea the list returns. All
 * subscriptions share one CompositeDisposable, which is cleared with the view.
 */
package com.norsazo.views.fragments.colours;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.ui.listeners.ClickDispatcher;
import app.ui.listeners.ClickDispatcher2;
import app.ui.listeners.TaggedClickListener;

import com.norsazo.databinding.FragmentColourDetailBinding;
import com.norsazo.entity.colors.Color;
import com.norsazo.entity.myidea.MyIdeaName;
import com.norsazo.framework.base.BaseFragment;
import com.norsazo.persistance.repository.ColorRepository;
import com.norsazo.persistance.repository.MyIdeaColorsRepository;
import com.norsazo.utils.AccountManager;
import com.norsazo.utils.ColorCodes;
import com.norsazo.utils.LocalizedStrings;
import com.norsazo.views.ActivityBottomSheet;
import com.norsazo.views.ColourListDialog;
import com.norsazo.views.activities.MainActivity;
import com.norsazo.views.fragments.myideas.MyIdeasListFragment;

import java.util.ArrayList;
import java.util.Collections;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * A colour: its swatch, name and code, to share or save to an idea.
 */
public class ColourDetailFragment extends BaseFragment implements ActivityBottomSheet.Listener {
    public FragmentColourDetailBinding binding;
    public Color colour;
    public String colourUid;
    /**
     * An idea id of 0 means the screen was opened for no idea, so saving first asks which idea to
     * use.
     */
    public int ideaId;
    public String ideaName;
    public String ideaSpace;
    public String collectionId;
    public AccountManager accountManager;
    public ColourListDialog colourListDialog;
    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * The no-argument constructor leaves colourUid null, so onCreateView takes the colour from the
     * arguments instead.
     */
    public ColourDetailFragment() {
    }

    public ColourDetailFragment(int ideaId, String colourUid, String collectionId, String ideaName, String ideaSpace) {
        this.ideaId = ideaId;
        this.colourUid = colourUid;
        this.collectionId = collectionId;
        this.ideaName = ideaName;
        this.ideaSpace = ideaSpace;
    }

    public ColourDetailFragment(String colourName, String colourUid) {
        this.colourUid = colourUid;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentColourDetailBinding.inflate(inflater, container, false);
        accountManager = AccountManager.getInstance(requireContext());
        binding.backButton.setText(LocalizedStrings.get(getContext(), "web_back"));
        binding.shareButton.setText(LocalizedStrings.get(getContext(), "share_colour"));
        binding.saveButton.setText(LocalizedStrings.get(getContext(), "workspace_save"));
        binding.findProductsButton.setText(LocalizedStrings.get(getContext(), "productDetail_productsForColour"));
        // Only the back button is wired here; the share, save and find-products buttons get their
        // listeners in showColour, so they do nothing until the colour has loaded and the colour
        // field is set.
        binding.backButton.setOnClickListener(new TaggedClickListener(this, 12));
        Bundle args = getArguments();
        // With no uid from a constructor, the arguments must hold "colorList" and
        // "selectedPosition"; for example, position 2 picks the third colour of the list, and that
        // colour's uid is loaded.
        if (colourUid == null && args != null) {
            ArrayList<Color> colours = args.getParcelableArrayList("colorList");
            colourUid = colours.get(args.getInt("selectedPosition")).getUid();
        }
        disposables.add(ColorRepository.getInstance(requireContext()).getColorByUid(colourUid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showColour));
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing disposes a pending load, so showColour never runs after the view is gone, and
        // the container stays usable for a later view.
        disposables.clear();
    }

    private void showColour(Color colour) {
        this.colour = colour;
        binding.colourSwatch.setBackgroundColor(ColorCodes.parse(colour.getRgb()));
        binding.colourName.setText(colour.getPrimaryLabel());
        binding.colourCode.setText(colour.getColorId());
        binding.shareButton.setOnClickListener(new ClickDispatcher2(this, 11));
        binding.saveButton.setOnClickListener(new ClickDispatcher(this, 14));
        binding.findProductsButton.setVisibility(colour.getProductAvailable() ? View.VISIBLE : View.GONE);
        binding.findProductsButton.setOnClickListener(new ClickDispatcher2(this, 12));
    }

    /** Adds the colour to the idea it was opened for, or else to the idea the user picks. */
    public void saveToFavourites() {
        // With no idea id, the sheet is shown with this colour as a one-element list and this
        // fragment as its listener, and the method returns without saving.
        if (ideaId == 0) {
            new ActivityBottomSheet().showSheet(getParentFragmentManager(), this, Collections.singletonList(colour));
            return;
        }
        // Once the write finishes on the main thread, the back stack is popped down to the named
        // entry; flag 0 removes only the entries above it and keeps that entry itself.
        disposables.add(MyIdeaColorsRepository.getInstance(requireContext())
                .addColourToIdea(ideaId, colour.getUid(), colour.getCollectionId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                // The idea's screen is on the back stack under the name it was opened with
                .subscribe(id -> getParentFragmentManager().popBackStack("WITHOUT_NEW_IDEA_CREATION", 0)));
    }

    /** The ideas list, opened for request 101, gives back the idea the user creates in it. */
    @Override
    public void onCreateNewIdeaClicked() {
        MyIdeasListFragment ideas = new MyIdeasListFragment();
        // onActivityResult checks request code 101, so the ideas list must answer this target with
        // that code.
        ideas.setTargetFragment(this, 101);
        ((MainActivity) requireActivity()).showFragment(ideas);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK answer to request 101 saves, and data must then carry a MyIdeaName
        // under "idea_key". The write runs on io with no main-thread step, since nothing on screen
        // changes after it.
        if (requestCode == 101 && resultCode == Activity.RESULT_OK) {
            MyIdeaName idea = data.getParcelableExtra("idea_key");
            disposables.add(MyIdeaColorsRepository.getInstance(requireContext())
                    .addColourToIdea(idea.getIdeaId(), colour.getUid(), colour.getCollectionId())
                    .subscribeOn(Schedulers.io())
                    .subscribe());
        }
    }
}
