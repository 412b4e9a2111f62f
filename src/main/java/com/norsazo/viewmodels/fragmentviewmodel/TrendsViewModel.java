package com.norsazo.viewmodels.fragmentviewmodel;

import androidx.lifecycle.ViewModel;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;

/**
 * The trends screen's collections and their products, which the app's data does not hold yet.
 */
public class TrendsViewModel extends ViewModel {
    public final TrendsRepository trendsRepository = new TrendsRepository();

    /** The trends collections. */
    public static final class TrendsRepository {
        public final Observable<Object> allTrends = Observable.empty();
    }

    /** One source of a product per id, to be zipped. */
    public List<Observable<Object>> getProducts(List productIds) {
        return new ArrayList<>();
    }
}
