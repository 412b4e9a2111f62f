/*
 * Lists the names of the third-party libraries from ThirdPartyLibRepository in a vertical
 * RecyclerView and forwards row clicks from the adapter's clickSubject to a UiUpdateConsumer; the
 * subscription lives only as long as the view.
 */
package com.norsazo.views.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cethar.dcs.duluxcolour.R;
import com.norsazo.adapters.ThirdPartyLibAdapter;
import com.norsazo.ar.views.fragments.UiUpdateConsumer;
import com.norsazo.entity.licences.ThirdPartyLib;
import com.norsazo.framework.base.BaseFragment;
import com.norsazo.persistance.repository.ThirdPartyLibRepository;
import com.norsazo.utils.LocalizedStrings;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.CompositeDisposable;

/**
 * The about screen: the third-party libraries the app uses; a tap opens that library's licence.
 */
public class AboutFragment extends BaseFragment {
    public ThirdPartyLibAdapter adapter;
    public final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_item_list, container, false);
        ((TextView) view.findViewById(R.id.title_text)).setText(LocalizedStrings.get(getContext(), "mainmenu_aboutbutton"));
        // Names are collected in the repository's order, so a title's index here equals the
        // library's index in getLibraries(), the list LicenseDetailFragment reads by its
        // license_index argument.
        List<String> titles = new ArrayList<>();
        for (ThirdPartyLib library : ThirdPartyLibRepository.getInstance(requireContext()).getLibraries()) {
            titles.add(library.getName());
        }
        adapter = new ThirdPartyLibAdapter(titles);
        disposables.add(adapter.clickSubject.subscribe(new UiUpdateConsumer(this, 4)));
        RecyclerView list = view.findViewById(R.id.item_list);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setAdapter(adapter);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // clear() disposes the click subscription but keeps the container usable, so a view
        // created again can add a new one.
        disposables.clear();
    }
}
