/*
 * Lists the search results passed in the fragment arguments under "searchResults", or shows an
 * empty-state view when there are none. onCreate reads the list and onCreateView inflates the
 * layout. onViewCreated then chooses what to show and, for a non-empty list, builds a vertical
 * list with dividers and an adapter given a ClickHandler.
 */
package com.norsazo.views.fragments.colours;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.norsazo.adapters.SearchResultsAdapter;
import com.norsazo.databinding.FragmentColourSearchBinding;
import com.norsazo.model.SearchResult;

import app.ui.listeners.ClickHandler;

import java.util.ArrayList;

import io.reactivex.disposables.CompositeDisposable;

public final class ColourSearchFragment extends Fragment {
    public static final int DEFAULT_PADDING = 0;
    public FragmentColourSearchBinding binding;
    public SearchResultsAdapter adapter;
    /**
     * Cleared, not disposed, in onStop, so it stays usable after a restart.
     */
    public CompositeDisposable disposables = new CompositeDisposable();
    public ArrayList<SearchResult> searchResults;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The keyboard does not resize or pan this screen. It applies to the whole activity
        // window.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        if (getArguments() != null) {
            this.searchResults = getArguments().getParcelableArrayList("searchResults");
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.binding = FragmentColourSearchBinding.inflate(inflater, container, false);
        return this.binding.getRoot();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // searchResults must be set by now, which needs the "searchResults" argument to be present
        // when onCreate runs.
        if (this.searchResults.isEmpty()) {
            // Only one of the empty-state view and the results list is ever shown.
            this.binding.noResultsView.setVisibility(View.VISIBLE);
            this.binding.searchResultsList.setVisibility(View.GONE);
            return;
        }
        this.binding.noResultsView.setVisibility(View.GONE);
        this.binding.searchResultsList.setVisibility(View.VISIBLE);
        this.binding.searchResultsList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        ClickHandler clickHandler = new ClickHandler(this, 6);
        SearchResultsAdapter searchResultsAdapter = new SearchResultsAdapter(this.searchResults, clickHandler);
        this.adapter = searchResultsAdapter;
        // Adds dividers between rows. Each onCreateView inflates a new binding, so a recreated
        // view gets a fresh list and decorations do not pile up.
        this.binding.searchResultsList.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        this.binding.searchResultsList.setAdapter(searchResultsAdapter);
    }

    @Override
    public final void onStop() {
        super.onStop();
        if (this.disposables != null) {
            this.disposables.clear();
        }
    }
}
