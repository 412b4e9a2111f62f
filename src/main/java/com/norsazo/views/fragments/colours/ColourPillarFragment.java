/*
 * Shows a horizontally scrolling, snapping list of colours and handles taps on them. onCreate
 * reads the idea details from the arguments and onCreateView inflates the layout.
 * onActivityCreated subscribes to the colour wall count from the repository, reached through the
 * activity-scoped ColourWallViewModel, and onViewCreated sets up the list. refresh passes this
 * fragment's own ColourPillarViewModel, child fragment manager and prefs to
 * StringUtils.loadColours. Both subscriptions share one CompositeDisposable, which is cleared in
 * onStop. A tap either sends the colours, reordered into three interleaved sections, back to a
 * BottomSheetChildFragment target, or opens a ColourDetailFragment for the tapped colour.
 */
package com.norsazo.views.fragments.colours;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norsazo.adapters.ColorPillarAdapter;
import com.norsazo.ar.views.fragments.ArFragmentCallback;
import com.norsazo.ar.views.fragments.BottomSheetChildFragment;
import com.norsazo.ar.views.recyclerutil.CustomLinearSnapHelper;
import com.norsazo.databinding.FragmentColorPillarBinding;
import com.norsazo.entity.colors.Color;
import com.norsazo.persistance.SharedPreferenceManager;
import com.norsazo.persistance.repository.ColorRepository;
import com.norsazo.viewmodels.ColourWallViewModel;
import com.norsazo.viewmodels.fragmentviewmodel.ColourPillarViewModel;
import com.norsazo.views.Refreshable;
import com.norsazo.views.activities.MainActivity;
import com.norsazo.utils.StringUtils;

import app.ui.listeners.CallbackDispatcher;
import com.norsazo.analytics.AnalyticsTracker;
import app.text.span.AnalyticsLogger;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Colour Finder feature fragment
 */
public class ColourPillarFragment extends Fragment implements Refreshable, ColorPillarAdapter.OnColorClickListener {
    public static final int DEFAULT_POSITION = 0;
    /**
     * Read from the "position" argument; when a tap opens the detail screen it is overwritten with
     * the first fully visible list item's position, or -1.
     */
    public int position;
    public int ideaId;
    public String ideaName;
    public LinearLayoutManager layoutManager;
    public FragmentColorPillarBinding binding;
    public CustomLinearSnapHelper snapHelper;
    public String ideaSpace;
    public SharedPreferenceManager prefs;
    public ColourPillarViewModel viewModel;
    public final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        prefs = new SharedPreferenceManager(getActivity(), "norsazo_preferences", Context
                .MODE_PRIVATE);

        // Without arguments the fields keep their defaults: 0 for the ids and position, null for
        // the strings.
        if (getArguments() != null) {
            position = getArguments().getInt("position");
            ideaId = getArguments().getInt("idea_id");
            ideaName = getArguments().getString("idea_name");
            ideaSpace = getArguments().getString("idea_space");
        }

    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        binding = FragmentColorPillarBinding.inflate(inflater, container, false);

        AnalyticsTracker.getInstance().trackScreen(ColourPickerFragment.class,"colour_palettes");

        return binding.getRoot();
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {

        super.onActivityCreated(savedInstanceState);

        // Scoped to the activity, so this is the ColourWallViewModel instance the host activity
        // holds; only its Application is used here, to reach the ColorRepository singleton.
        AndroidViewModel activityViewModel = new ViewModelProvider(requireActivity()).get(ColourWallViewModel.class);
        Observable colorWallCount = ((Observable) ColorRepository.getInstance(activityViewModel.getApplication()).getColorWallCount())
                .flatMap(new CallbackDispatcher(activityViewModel, 5));
        ArFragmentCallback callback = new ArFragmentCallback(this, 5);
        // doOnNext hands every emitted value to the callback; subscribe has no handlers, so the
        // chain runs only for that side effect. The Disposable is kept so that onStop can end it.
        Disposable disposable = colorWallCount.doOnNext(callback).subscribe();

        this.disposables.add(disposable);

    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewModel = new ViewModelProvider(this).get(ColourPillarViewModel.class);
        // With nested scrolling off, the horizontal list does not pass its scroll gestures on to
        // an enclosing scrolling parent.
        binding.colourPillarList.setNestedScrollingEnabled(false);
        snapHelper = new CustomLinearSnapHelper();

        layoutManager = new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false);

        binding.colourPillarList.setLayoutManager(layoutManager);

        // Attached after the layout manager is set, since a snap helper works through the
        // RecyclerView's layout manager.
        snapHelper.attachToRecyclerView(binding.colourPillarList);

    }



    @Override
    public void refresh() {
        // viewModel is only assigned in onViewCreated, so refresh must not run before that. The
        // returned Disposable joins the others so that onStop ends the load.
        disposables.add(StringUtils.loadColours(viewModel, getChildFragmentManager(), "colorfinder", getActivity(),
                prefs, true));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // getActivity is null once the fragment is detached, and the toolbar reset is then
        // skipped.
        if (((MainActivity) getActivity()) != null) {
            ((MainActivity) getActivity()).resetToolbar();
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        if (disposables != null) {
            // Uses clear rather than dispose so the container stays usable, and subscriptions
            // added after the next start are not disposed at once.
            disposables.clear();
        }
    }

    @Override
    public void onColorClicked(Color color,int index, ArrayList colorList) {

        AnalyticsLogger.logEvent("Color Clicked","Click",color.getPrimaryLabel());

        // Only a BottomSheetChildFragment target gets the result; any other target, or none, falls
        // through to opening the detail screen.
        if (getTargetFragment() != null && getTargetFragment() instanceof BottomSheetChildFragment) {

            Intent intent = new Intent();
            // This local shadows the field. It stays 0 when colorList is null, and then the intent
            // carries no extras.
            int position = 0;

            if(colorList != null) {

                List<Color> section1 = new ArrayList<>();
                List<Color> section2 = new ArrayList<>();
                List<Color> section3 = new ArrayList<>();

                for(int i = 0 ; i < colorList.size() ; i++){
                    Color listColor = (Color) colorList.get(i);
                    // Colours are dealt round-robin: index 0 goes to section 1, 1 to section 2, 2
                    // to section 3 and 3 back to section 1.
                    int sec = (i % 3);

                    // The position is worked out before the colour is added, so the section's
                    // current size is the colour's index within that section. For example, index 4
                    // has sec 1 and is the second item of section 2, so its position is the size
                    // of section 1 plus 1.
                    if(i == index){
                        // Of n colours, section 1 gets (n + 2) / 3 and section 2 (n + 1) / 3, so
                        // those are where sections 2 and 3 start in the merged list.
                        position = sec == 0 ? section1.size()
                                : sec == 1 ? (colorList.size() + 2) / 3 + section2.size()
                                : (colorList.size() + 2) / 3 + (colorList.size() + 1) / 3 + section3.size();
                    }


                    switch(sec){
                        case 0:
                            section1.add(listColor);
                            break;
                        case 1:
                            section2.add(listColor);
                            break;
                        case 2:
                            section3.add(listColor);
                            break;
                    }
                }

                // Merging gives section 1, then 2, then 3. For 7 colours the order is indices
                // 0,3,6,1,4,2,5; tapping index 5 (sec 2, section 3 size 1 at that point) gives
                // position 3 + 2 + 1 = 6, its place in that order.
                section1.addAll(section2);
                section1.addAll(section3);

                intent.putParcelableArrayListExtra("colorList",(ArrayList<? extends Parcelable>) section1);
                intent.putExtra("selectedPosition",position);
            }

            // The target's onActivityResult is called directly with request code 2 and result code
            // 5000, not routed through the activity.
            getTargetFragment().onActivityResult(2, 5000, intent);

        } else {

            if(binding.colourPillarList.getLayoutManager() != null ){
                LinearLayoutManager layoutManager = (LinearLayoutManager) binding.colourPillarList.getLayoutManager();
                // This is the view of the first fully visible item. It is null when no item is
                // fully on screen, and -1 is then stored.
                View centerView = layoutManager.findViewByPosition(layoutManager.findFirstCompletelyVisibleItemPosition());
                position = (centerView == null) ? -1 : layoutManager.getPosition(centerView);
            }

            MainActivity activity = (MainActivity) getActivity();
            if (activity != null) {
                // Passes the idea details from the arguments together with the tapped colour's uid
                // and collection id.
                activity.openFragment(new ColourDetailFragment(ideaId, color.getUid(), color.getCollectionId(), ideaName, ideaSpace));
            }

        }
    }
}
