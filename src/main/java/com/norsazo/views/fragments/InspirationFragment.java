/*
 * Loads colours from ColorRepository off the main thread, groups them by collection id in
 * first-seen order, and adds one inflated group per collection to collectionsContainer, each with
 * its name and a horizontal RecyclerView of its colours. The adapters are kept in paletteAdapters
 * so refreshList can redraw them, and a colour tap from any adapter comes back through
 * onColourSelected, which pushes the colour detail screen onto the current tab.
 */
package com.norsazo.views.fragments;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cethar.dcs.duluxcolour.R;
import com.norsazo.adapters.ColorPaletteAdapter;
import com.norsazo.entity.colors.Color;
import com.norsazo.framework.base.BaseFragment;
import com.norsazo.persistance.repository.ColorRepository;
import com.norsazo.utils.LocalizedStrings;
import com.norsazo.views.activities.MainActivity;
import com.norsazo.views.fragments.colours.ColourDetailFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * The inspiration screen: the colour collections, each with its palette; a tap on a colour opens
 * that colour.
 */
public class InspirationFragment extends BaseFragment implements ColorPaletteAdapter.OnColorClickListener {
    /** The colours of each inspiration collection, by its id. */
    public final Map<Object, Object> colourListMap = new HashMap<>();
    public final List<ColorPaletteAdapter> paletteAdapters = new ArrayList<>();
    public final CompositeDisposable disposables = new CompositeDisposable();
    public LinearLayout collectionsContainer;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_inspiration, container, false);
        ((TextView) view.findViewById(R.id.title_text)).setText(LocalizedStrings.get(getContext(), "collections_title"));
        collectionsContainer = view.findViewById(R.id.collections_container);
        // The result is delivered on the main thread because showCollections changes views; an
        // error is only printed, leaving the container empty, and the subscription is cleared with
        // the view.
        disposables.add(ColorRepository.getInstance(requireContext()).getAllColorsForCollectionIds(Collections.emptySet())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showCollections, Throwable::printStackTrace));
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        disposables.clear();
    }

    /** Shows one palette per collection of {@code colours}, in the order the collections come. */
    public void showCollections(List<Color> colours) {
        // A LinkedHashMap keeps collections in the order their first colour arrives. Example:
        // colours with collection ids a, b, a give group a with the first and third colours, then
        // group b with the second.
        Map<String, List<Color>> collections = new LinkedHashMap<>();
        for (Color colour : colours) {
            List<Color> palette = collections.get(colour.getCollectionId());
            if (palette == null) {
                palette = new ArrayList<>();
                collections.put(colour.getCollectionId(), palette);
            }
            palette.add(colour);
        }
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (List<Color> palette : collections.values()) {
            View group = inflater.inflate(R.layout.item_inspiration_collection, collectionsContainer, false);
            ((TextView) group.findViewById(R.id.collection_name)).setText(palette.get(0).getCollectionName());
            ColorPaletteAdapter adapter = new ColorPaletteAdapter(this);
            adapter.colors = palette;
            RecyclerView list = group.findViewById(R.id.palette_list);
            list.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
            list.setAdapter(adapter);
            paletteAdapters.add(adapter);
            // Groups are appended; the container and paletteAdapters are not cleared here, so each
            // call adds its groups after any already shown.
            collectionsContainer.addView(group);
        }
    }

    public void refreshList() {
        for (ColorPaletteAdapter adapter : paletteAdapters) {
            // Redraws each palette from its current colours without regrouping or inflating
            // anything.
            adapter.notifyDataSetChanged();
        }
    }

    /** Opens colour {@code position} of {@code colours} in the colour detail screen. */
    public void onColourSelected(int position, List colours) {
        ColourDetailFragment detail = new ColourDetailFragment();
        Bundle args = new Bundle();
        args.putInt("selectedPosition", position);
        // The whole palette travels with the chosen position, so the detail screen gets every
        // colour of that collection; the list's elements must be Color.
        args.putParcelableArrayList("colorList", new ArrayList<Parcelable>((List<Color>) colours));
        detail.setArguments(args);
        ((MainActivity) requireActivity()).openFragment(detail);
    }
}
