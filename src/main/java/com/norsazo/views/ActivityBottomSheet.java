/*
 * Bottom sheet listing the user's saved ideas under a new-idea entry; tapping an idea stores each
 * given colour in it and then closes the sheet. showSheet is the entry point: it keeps the colour
 * list that addToIdea reads, and it takes the host as Listener when the host implements it. The
 * ideas load on the IO scheduler into rows built at runtime. Both subscriptions go into one
 * CompositeDisposable that is cleared with the view.
 */
package com.norsazo.views;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.ui.listeners.ClickDispatcher;

import com.cethar.dcs.duluxcolour.R;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.norsazo.entity.colors.Color;
import com.norsazo.entity.myidea.MyIdeaName;
import com.norsazo.persistance.repository.MyIdeaColorsRepository;
import com.norsazo.persistance.repository.MyIdeaNameRepository;
import com.norsazo.utils.LocalizedStrings;

import java.util.List;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * The sheet that adds colours to one of the user's ideas, or to a new one.
 */
public class ActivityBottomSheet extends BottomSheetDialogFragment {
    public Listener listener;
    public List<?> colours;
    private final CompositeDisposable disposables = new CompositeDisposable();

    /** Told when the user asks for a new idea. */
    public interface Listener {
        void onCreateNewIdeaClicked();
    }

    public void showSheet(FragmentManager fragmentManager, Fragment host, List<?> colours) {
        this.colours = colours;
        // The listener stays null when the host does not implement Listener.
        if (host instanceof Listener) {
            listener = (Listener) host;
        }
        show(fragmentManager, ActivityBottomSheet.class.getName());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.sheet_add_to_idea, container, false);
        ((TextView) view.findViewById(R.id.sheet_title)).setText(LocalizedStrings.get(getContext(), "screen_title_activity_sheet"));
        TextView newIdea = view.findViewById(R.id.new_idea_entry);
        newIdea.setText(LocalizedStrings.get(getContext(), "workspace_projects_new_title"));
        newIdea.setOnClickListener(new ClickDispatcher(this, 12));
        ViewGroup rows = view.findViewById(R.id.idea_rows);
        disposables.add(MyIdeaNameRepository.getInstance(requireContext()).getAllIdeas()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ideas -> {
                    for (MyIdeaName idea : ideas) {
                        TextView row = new TextView(getContext());
                        // Rows copy the new-idea entry's vertical padding so the list looks even.
                        row.setPadding(0, newIdea.getPaddingTop(), 0, newIdea.getPaddingBottom());
                        row.setTextSize(16);
                        row.setText(idea.getIdeaName());
                        // Each row's lambda captures its own idea, so a tap adds to the idea
                        // shown.
                        row.setOnClickListener(v -> addToIdea(idea));
                        rows.addView(row);
                    }
                }));
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing drops the idea load and any unfinished save once the view goes, so their
        // callbacks do not touch removed views. Unlike dispose, clear leaves the container usable
        // when the view is rebuilt.
        disposables.clear();
    }

    private void addToIdea(MyIdeaName idea) {
        MyIdeaColorsRepository repository = MyIdeaColorsRepository.getInstance(requireContext());
        // concatMap saves the colours one at a time in list order, casting each element to Color.
        // ignoreElements waits for every save to complete before the sheet dismisses.
        disposables.add(Observable.fromIterable(colours)
                .concatMap(colour -> repository.addColourToIdea(idea.getIdeaId(), ((Color) colour).getUid(), ((Color) colour).getCollectionId()))
                .ignoreElements()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::dismiss));
    }
}
