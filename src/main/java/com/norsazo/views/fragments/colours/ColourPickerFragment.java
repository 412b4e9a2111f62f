/*
 * Reads its idea context and any search results from its arguments in onCreate and listens for
 * EventBus page requests until onDestroy. On each new view it puts a plain BaseFragment into its
 * child manager as the page host. A normal picker drives the host from two tabs, building a
 * ColourPillarFragment or a ColourScannerFragment with the idea's arguments. A results picker
 * hides the tabs and shows a ColourSearchFragment instead. search feeds showResults, and
 * onActivityResult handles the colour that comes back.
 */
package com.norsazo.views.fragments.colours;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;

import androidx.fragment.app.Fragment;

import com.cethar.dcs.duluxcolour.R;
import com.google.android.material.tabs.TabLayout;
import com.norsazo.databinding.FragmentColourPickerBinding;
import com.norsazo.entity.colors.Color;
import com.norsazo.framework.base.BaseFragment;
import com.norsazo.model.SearchResult;
import com.norsazo.persistance.repository.ColorRepository;
import com.norsazo.utils.LocalizedStrings;
import com.norsazo.utils.StringUtils;
import com.norsazo.views.activities.MainActivity;
import com.norsazo.views.fragments.stores.utils.EventBus;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * The colours tab: a colour search over two pages, the colour wall and the colour picker tools.
 * A search opens its results as a picker of their own, whose target is this one; a result tapped
 * there comes back here (request 2, result 5000) and goes on to the screen that asked this picker
 * for a colour, or, when none did, opens the colour's details.
 */
public class ColourPickerFragment extends BaseFragment {
    /**
     * The page numbers double as tab positions, because the wall tab is added first and the tools
     * tab second.
     */
    public static final int PAGE_WALL = 0;
    public static final int PAGE_TOOLS = 1;

    public FragmentColourPickerBinding binding;
    /** Holds the page shown, so a page's parent's parent is this picker. */
    public BaseFragment pageHost;
    public int ideaId;
    public String ideaName;
    public String ideaSpace;
    /**
     * Non-null only in a picker of search results; the EventBus handler checks it, and
     * onViewCreated returns before wiring the tabs, so such a picker stays on its results.
     */
    public ArrayList<SearchResult> searchResults;
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            ideaId = args.getInt("idea_id");
            ideaName = args.getString("idea_name");
            ideaSpace = args.getString("idea_space");
            searchResults = args.getParcelableArrayList("searchResults");
        }
        // The drawer names the page to show when it opens the colours tab
        disposables.add(EventBus.getInstance().colourPageSubject.subscribe(bundle -> {
            // The subscription lives from onCreate to onDestroy, longer than any view, so events
            // are ignored while there is no binding and in a results picker; a bundle whose
            // "launch_page" is the tools title selects tab 1.
            if (binding != null && searchResults == null) {
                selectPage(pageOf(bundle.getString("launch_page")));
            }
        }));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentColourPickerBinding.inflate(inflater, container, false);
        binding.searchInput.setHint(LocalizedStrings.get(getContext(), "colour_search_hint"));
        binding.searchButton.setText(LocalizedStrings.get(getContext(), "colour_search_button"));
        binding.searchButton.setOnClickListener(v -> search());
        // Both the button and the keyboard's search action run search; other editor actions return
        // false, so their default handling still applies.
        binding.searchInput.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                search();
                return true;
            }
            return false;
        });
        // Tabs are added unselected, so nothing is selected until selectPage runs in
        // onViewCreated, and that first selection fires onTabSelected, which shows a page.
        binding.tabs.addTab(binding.tabs.newTab().setText(LocalizedStrings.get(getContext(), "colour_wall_title")), false);
        binding.tabs.addTab(binding.tabs.newTab().setText(LocalizedStrings.get(getContext(), "scanner_colour_picker_title")), false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The page host and its page stay while the view is rebuilt (back from a screen that
        // replaced this one)
        pageHost = (BaseFragment) getChildFragmentManager().findFragmentById(R.id.colour_page_container);
        boolean rebuilt = pageHost != null;
        if (!rebuilt) {
            pageHost = new BaseFragment();
            // commitNow attaches the host at once, because shownPage and showPage call its
            // getChildFragmentManager, which needs an attached fragment.
            getChildFragmentManager().beginTransaction().add(R.id.colour_page_container, pageHost).commitNow();
        }
        if (searchResults != null) {
            // A picker of search results shows them only
            binding.tabs.setVisibility(View.GONE);
            binding.searchInput.setText(getArguments().getString("search_text"));
            // A rebuilt results picker keeps the results page already in the host, so only a first
            // view adds one.
            if (rebuilt) {
                return;
            }
            ColourSearchFragment resultsPage = new ColourSearchFragment();
            Bundle args = new Bundle();
            args.putParcelableArrayList("searchResults", searchResults);
            resultsPage.setArguments(args);
            showPage(resultsPage);
            return;
        }
        binding.tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // A page is built only when the tab differs from the page in the host, so a page
                // that survived a rebuild is not replaced by a fresh copy.
                if (tab.getPosition() != shownPage()) {
                    showPage(tab.getPosition() == PAGE_TOOLS ? toolsPage() : wallPage());
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        int shown = shownPage();
        // On a first view shownPage is -1, so the page comes from "launch_page" and defaults to
        // the wall. For example, a rebuilt view still holding a ColourScannerFragment gives 1,
        // which selects the tools tab, and onTabSelected then finds that page already shown.
        selectPage(shown >= 0 ? shown : pageOf(getArguments() == null ? null : getArguments().getString("launch_page")));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The binding is dropped with the view, and the EventBus handler relies on this null to
        // skip events that arrive between views.
        binding = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        disposables.clear();
    }

    /** The page that {@code launchPage}, a page title, names: the tools, or else the wall. */
    private int pageOf(String launchPage) {
        // Any other string maps to the wall, including null when no "launch_page" was given.
        return LocalizedStrings.get(getContext(), "scanner_colour_picker_title").equals(launchPage) ? PAGE_TOOLS : PAGE_WALL;
    }

    /** The page the page host holds: the wall, the tools, or -1 for none yet. */
    private int shownPage() {
        Fragment shown = pageHost.getChildFragmentManager().findFragmentById(R.id.child_fragment_container);
        return shown instanceof ColourScannerFragment ? PAGE_TOOLS : shown instanceof ColourPillarFragment ? PAGE_WALL : -1;
    }

    public void selectPage(int page) {
        TabLayout.Tab tab = binding.tabs.getTabAt(page);
        if (!tab.isSelected()) {
            tab.select();
        }
    }

    private Fragment wallPage() {
        ColourPillarFragment wall = new ColourPillarFragment();
        Bundle args = new Bundle();
        // The wall gets a default position plus the idea id, name and space; the tools page gets
        // only the id and name.
        args.putInt("position", ColourPillarFragment.DEFAULT_POSITION);
        args.putInt("idea_id", ideaId);
        args.putString("idea_name", ideaName);
        args.putString("idea_space", ideaSpace);
        wall.setArguments(args);
        return wall;
    }

    private Fragment toolsPage() {
        ColourScannerFragment tools = new ColourScannerFragment();
        Bundle args = new Bundle();
        args.putInt("idea_id", ideaId);
        args.putString("idea_name", ideaName);
        tools.setArguments(args);
        return tools;
    }

    private void showPage(Fragment page) {
        pageHost.getChildFragmentManager().beginTransaction()
                .replace(R.id.child_fragment_container, page)
                .commit();
    }

    /** Looks up the colours named like the search text and opens them as a picker of results. */
    public void search() {
        String text = binding.searchInput.getText().toString().trim();
        if (text.isEmpty()) {
            return;
        }
        StringUtils.hideKeyboard(binding.searchInput);
        disposables.add(ColorRepository.getInstance(requireContext()).searchColours(text)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(colours -> showResults(text, colours), Throwable::printStackTrace));
    }

    private void showResults(String text, List<Color> colours) {
        ArrayList<SearchResult> results = new ArrayList<>();
        for (Color colour : colours) {
            results.add(new SearchResult(colour));
        }
        ColourPickerFragment resultsPicker = new ColourPickerFragment();
        // Copying this picker's arguments passes on the idea id, name, space and launch page, and
        // leaves this picker's own bundle unchanged when the results and text are added.
        Bundle args = getArguments() == null ? new Bundle() : new Bundle(getArguments());
        args.putParcelableArrayList("searchResults", results);
        args.putString("search_text", text);
        resultsPicker.setArguments(args);
        resultsPicker.setTargetFragment(this, 2);
        ((MainActivity) requireActivity()).addFragment(resultsPicker, "colour_search_results");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != 2 || resultCode != 5000 || data == null) {
            return;
        }
        // When this picker was itself opened with a target, the same request and data are passed
        // on unchanged and no details open here.
        if (getTargetFragment() != null) {
            getTargetFragment().onActivityResult(requestCode, resultCode, data);
            return;
        }
        // The colour is read from "colorList" at "selectedPosition", which defaults to 0; position
        // 3 picks the fourth colour. The details screen gets the idea context, so with a non-zero
        // idea id its save goes straight to that idea.
        ArrayList<Color> colours = data.getParcelableArrayListExtra("colorList");
        Color colour = colours.get(data.getIntExtra("selectedPosition", 0));
        ((MainActivity) requireActivity()).openFragment(
                new ColourDetailFragment(ideaId, colour.getUid(), colour.getCollectionId(), ideaName, ideaSpace));
    }
}
