package com.norsazo.views.fragments.colours;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.ui.listeners.ClickDispatcher2;
import app.ui.listeners.TaggedClickListener;

import com.norsazo.databinding.FragmentColourDetailBinding;
import com.norsazo.entity.colors.Color;
import com.norsazo.framework.base.BaseFragment;
import com.norsazo.persistance.repository.ColorRepository;
import com.norsazo.utils.AccountManager;
import com.norsazo.views.ColourListDialog;

import java.util.ArrayList;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * A colour: its swatch, name and code, to share.
 */
public class ColourDetailFragment extends BaseFragment {
    public FragmentColourDetailBinding binding;
    public Color colour;
    public String colourUid;
    public int ideaId;
    public String ideaName;
    public String ideaSpace;
    public String collectionId;
    public AccountManager accountManager;
    public ColourListDialog colourListDialog;
    private final CompositeDisposable disposables = new CompositeDisposable();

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
        binding.backButton.setText(_COROUTINE.a_2.A(getContext(), "web_back"));
        binding.shareButton.setText(_COROUTINE.a_2.A(getContext(), "share_colour"));
        binding.backButton.setOnClickListener(new TaggedClickListener(this, 12));
        Bundle args = getArguments();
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
        disposables.clear();
    }

    private void showColour(Color colour) {
        this.colour = colour;
        binding.colourSwatch.setBackgroundColor(androidx.appcompat.a_2.f(colour.getRgb()));
        binding.colourName.setText(colour.getPrimaryLabel());
        binding.colourCode.setText(colour.getColorId());
        binding.shareButton.setOnClickListener(new ClickDispatcher2(this, 11));
    }

    public void saveToFavourites() {
    }
}
