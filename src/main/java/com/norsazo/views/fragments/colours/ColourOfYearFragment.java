/*
 * Inflates its binding, and once the view exists it gets a TrendsViewModel scoped to this
 * fragment. It then reads the first trend its repository emits on the io scheduler and hands it,
 * on the main thread, to a SharedCallback built on this fragment with code 5. setUpViews rebuilds
 * the swatch row from whatever trendColours holds when it is called.
 */
package com.norsazo.views.fragments.colours;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.view.inputmethod.SharedCallback;
import androidx.lifecycle.ViewModelProvider;

import com.norsazo.databinding.FragmentColourOfYearBinding;
import com.norsazo.entity.colors.Color;
import com.norsazo.framework.base.BaseFragment;
import com.norsazo.utils.ColorCodes;
import com.norsazo.utils.ImageUtils;
import com.norsazo.viewmodels.fragmentviewmodel.TrendsViewModel;
import com.norsazo.views.ActivityBottomSheet;

import java.util.List;

import app.listeners.ClickRouter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * The colour of the year.
 */
public class ColourOfYearFragment extends BaseFragment {
    public FragmentColourOfYearBinding binding;
    public TrendsViewModel viewModel;
    public String bannerColour;
    public List<Color> trendColours;
    public View contentView;
    public ActivityBottomSheet bottomSheet;
    public final CompositeDisposable compositeDisposable = new CompositeDisposable();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentColourOfYearBinding.inflate(inflater, container, false);
        contentView = binding.getRoot();
        return contentView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // ViewModelProvider(this) returns the same view model for this fragment across
        // configuration changes.
        viewModel = new ViewModelProvider(this).get(TrendsViewModel.class);
        // The app's data holds one trends collection: the colour of the year.
        compositeDisposable.add(viewModel.trendsRepository.getAllTrends()
                .flatMapIterable(trends -> trends)
                .take(1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SharedCallback(this, 5), Throwable::printStackTrace));
    }

    /** Shows the trend colours loaded so far; a tap on one shares it. */
    public void setUpViews() {
        // The container is emptied first, so repeated calls replace the swatches instead of adding
        // a second set; while trendColours is still null the container just stays empty.
        binding.collectionsContainer.removeAllViews();
        if (trendColours == null) {
            return;
        }
        // 16 dp is converted to pixels for the screen's density and applied as padding on all four
        // sides of each swatch.
        int padding = ImageUtils.dpToPx(getContext(), 16);
        for (Color colour : trendColours) {
            TextView swatch = new TextView(getContext());
            int rgb = ColorCodes.parse(colour.getRgb());
            swatch.setBackgroundColor(rgb);
            // The label is black on a swatch that ColorCodes.isLight judges light and white
            // otherwise, so it stays readable.
            swatch.setTextColor(ColorCodes.isLight(rgb) ? android.graphics.Color.BLACK : android.graphics.Color.WHITE);
            swatch.setText(colour.getPrimaryLabel());
            swatch.setPadding(padding, padding, padding, padding);
            // Each swatch's ClickRouter carries that swatch's own colour.
            swatch.setOnClickListener(new ClickRouter(10, this, colour));
            binding.collectionsContainer.addView(swatch);
        }
    }

    @Override
    public void onDestroy() {
        compositeDisposable.clear();
        super.onDestroy();
    }
}
