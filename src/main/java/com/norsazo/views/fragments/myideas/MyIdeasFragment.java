/*
 * Hosts the my ideas tab: it builds an empty frame container and places the ideas list fragment in
 * it as a child. On each resume it loads all saved ideas on an IO thread and hands the list to a
 * result consumer on the main thread. Pending loads are cleared when the tab stops.
 */
package com.norsazo.views.fragments.myideas;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.cethar.dcs.duluxcolour.R;
import com.norsazo.framework.base.BaseFragment;
import com.norsazo.persistance.repository.MyIdeaNameRepository;
import com.norsazo.views.activities.ActivityResultConsumer;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * The my ideas tab: hosts the ideas list.
 */
public class MyIdeasFragment extends BaseFragment {
    public Dialog dialog;
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout listContainer = new FrameLayout(inflater.getContext());
        // The id lets the child fragment manager find this container when it adds and looks up the
        // list fragment.
        listContainer.setId(R.id.my_ideas_list_container);
        return listContainer;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Skipping this when a child already fills the container stops a restored list fragment
        // from being added a second time after recreation.
        if (getChildFragmentManager().findFragmentById(R.id.my_ideas_list_container) == null) {
            // commitNow adds the list synchronously, so it is in place before this method returns.
            getChildFragmentManager().beginTransaction().add(R.id.my_ideas_list_container, new MyIdeasListFragment()).commitNow();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // With ideas saved, the tab's how-to video is offered in the top bar.
        disposables.add(MyIdeaNameRepository.getInstance(requireContext()).getAllIdeas()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ActivityResultConsumer(this, 2)));
    }

    @Override
    public void onStop() {
        super.onStop();
        // clear disposes the pending loads but leaves the container usable, so the next onResume
        // can add new ones.
        disposables.clear();
    }
}
