package com.norsazo.viewmodels.fragmentviewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import com.norsazo.entity.colors.Color;
import com.norsazo.persistance.repository.ColorRepository;
import com.norsazo.persistance.repository.TrendsRepository;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The trends collections, such as the colour of the year, their colours and their products.
 */
public class TrendsViewModel extends AndroidViewModel {
    public final TrendsRepository trendsRepository;
    public final ColorRepository colourRepository;

    public TrendsViewModel(Application application) {
        super(application);
        trendsRepository = TrendsRepository.getInstance(application);
        // Both repositories come from getInstance rather than being built for each view model.
        colourRepository = ColorRepository.getInstance(application);
    }

    public Observable<List<Color>> getTrendColours(String trendCollectionId) {
        // Loaded on the io scheduler and delivered on the main thread, ready for the screen's
        // views.
        return trendsRepository.getTrendColours(trendCollectionId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /** One source of a product per id, to be zipped. */
    public List<Observable<Object>> getProducts(List productIds) {
        return new ArrayList<>();
    }
}
