package com.norsazo.views.fragments.colours;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.norsazo.adapters.SearchResultsAdapter;
import com.norsazo.databinding.FragmentColourSearchBinding;
import com.norsazo.model.SearchResult;
import com.cethar.dcs.duluxcolour.R;

import app.ui.listeners.ClickHandler;

import java.util.ArrayList;

import io.reactivex.disposables.CompositeDisposable;

public final class ColourSearchFragment extends Fragment {
    public static final int DEFAULT_PADDING = 0;
    public FragmentColourSearchBinding binding;
    public SearchResultsAdapter adapter;
    public CompositeDisposable disposables = new CompositeDisposable();
    public ArrayList<SearchResult> searchResults;

    @Override // androidx.fragment.app.Fragment
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Soft input mode 48 is SOFT_INPUT_ADJUST_NOTHING, so the keyboard does not resize or pan
        // this screen. It applies to the whole activity window.
        getActivity().getWindow().setSoftInputMode(48);
        if (getArguments() != null) {
            this.searchResults = getArguments().getParcelableArrayList("searchResults");
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        FragmentColourSearchBinding fragmentColourSearchBinding = FragmentColourSearchBinding.inflate(layoutInflater, viewGroup, false);
        this.binding = fragmentColourSearchBinding;
        return fragmentColourSearchBinding.getRoot();
    }

    @Override // androidx.fragment.app.Fragment
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // searchResults only comes from the arguments. If no arguments were given, it is null and
        // this call throws.
        if (this.searchResults.isEmpty()) {
            // 0 is VISIBLE and 8 is GONE, so only one of the empty-state view and the results list
            // is ever shown.
            this.binding.noResultsView.setVisibility(View.VISIBLE);
            this.binding.searchResultsList.setVisibility(View.GONE);
            return;
        }
        this.binding.noResultsView.setVisibility(View.GONE);
        this.binding.searchResultsList.setVisibility(View.VISIBLE);
        // Orientation 1 makes this a vertical list.
        this.binding.searchResultsList.setLayoutManager(new LinearLayoutManager(getContext(), 1, false));
        ArrayList<SearchResult> arrayList = this.searchResults;
        ClickHandler clickHandler = new ClickHandler(this, 6);
        SearchResultsAdapter searchResultsAdapter = new SearchResultsAdapter(arrayList, clickHandler);
        this.adapter = searchResultsAdapter;
        this.binding.searchResultsList.addItemDecoration(new DividerItemDecoration(getContext(), 1));
        this.binding.searchResultsList.setAdapter(searchResultsAdapter);
    }

    @Override // androidx.fragment.app.Fragment
    public final void onStop() {
        super.onStop();
        CompositeDisposable disposables = this.disposables;
        if (disposables != null) {
            // Clears all subscriptions while keeping the composite usable if the fragment starts
            // again.
            disposables.clear();
        }
    }
}
