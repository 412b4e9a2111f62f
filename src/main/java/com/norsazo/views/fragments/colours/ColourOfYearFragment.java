package com.norsazo.views.fragments.colours;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norsazo.entity.colors.Color;
import com.norsazo.framework.base.BaseFragment;
import com.norsazo.persistance.repository.ColorRepository;
import com.norsazo.views.ActivityBottomSheet;

import java.util.List;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;

/**
 * The colour of the year.
 */
public class ColourOfYearFragment extends BaseFragment {
    public Binding binding;
    public ViewModel viewModel;
    public String bannerColour;
    public List<Color> trendColours;
    public View contentView;
    public ActivityBottomSheet bottomSheet;
    public final CompositeDisposable compositeDisposable = new CompositeDisposable();

    /** The views of the colour of the year's banner and collections. */
    public static final class Binding {
        public ImageView bannerImage;
        public TextView titleText;
        public TextView descriptionText;
        public LinearLayout collectionsContainer;
    }

    /** The colours the screen shows. */
    public static final class ViewModel {
        public ColorRepository colourRepository;

        public Observable<List<Color>> getTrendColours(String trendCollectionId) {
            return colourRepository.getCollectionColours(trendCollectionId);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView = titleView(inflater, container, "mainmenu_colourOfTheYear");
        return contentView;
    }

    public void setUpViews() {
    }
}
