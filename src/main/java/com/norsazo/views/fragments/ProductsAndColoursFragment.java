/*
 * Runs a search when the keyboard's editor action fires: products are filtered by name in memory
 * and colours come from ColorRepository's own search, both off the main thread, and the two
 * results are zipped into one SearchModel handed to a UiUpdateConsumer. showSearchResults then
 * rebuilds the results container, products before colours, each row opening the matching detail
 * screen on the current tab, and updateLayout shows the empty text from the row count.
 */
package com.norsazo.views.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cethar.dcs.duluxcolour.R;
import com.norsazo.ar.views.fragments.UiUpdateConsumer;
import com.norsazo.entity.brands.Products;
import com.norsazo.entity.colors.Color;
import com.norsazo.framework.base.BaseFragment;
import com.norsazo.model.SearchModel;
import com.norsazo.persistance.repository.ColorRepository;
import com.norsazo.persistance.repository.ProductRepository;
import com.norsazo.utils.LocalizedStrings;
import com.norsazo.views.activities.MainActivity;
import com.norsazo.views.fragments.colours.ColourDetailFragment;
import com.norsazo.views.fragments.products.ProductDetailFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * The search for products and colours: the products and colours whose names hold the text typed;
 * a tap opens the product or the colour.
 */
public class ProductsAndColoursFragment extends BaseFragment {
    public SearchModel searchModel;
    private LinearLayout results;
    private TextView emptyText;
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_products_and_colours, container, false);
        ((TextView) view.findViewById(R.id.title_text)).setText(LocalizedStrings.get(getContext(), "mainmenu_searchTitle_ProductsAndColours"));
        results = view.findViewById(R.id.search_results);
        emptyText = view.findViewById(R.id.empty_text);
        EditText input = view.findViewById(R.id.search_input);
        // Every editor action triggers a search with the trimmed text, but only IME_ACTION_SEARCH
        // is reported as handled, so other actions still get the keyboard's default handling.
        input.setOnEditorActionListener((v, actionId, event) -> {
            search(v.getText().toString().trim());
            return actionId == EditorInfo.IME_ACTION_SEARCH;
        });
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        disposables.clear();
    }

    public void search(String text) {
        // Lower-casing both sides with Locale.ROOT makes the product match case-insensitive and
        // independent of the device language; an empty query matches every product, since every
        // name contains the empty string.
        String query = text.toLowerCase(Locale.ROOT);
        Observable<List<Products>> products = ProductRepository.getInstance(requireContext()).getAllProducts()
                .map(all -> {
                    List<Products> found = new ArrayList<>();
                    for (Products product : all) {
                        if (product.getName().toLowerCase(Locale.ROOT).contains(query)) {
                            found.add(product);
                        }
                    }
                    return found;
                });
        // zip waits for one list from each source and pairs them in a SearchModel; each call adds
        // its own subscription to disposables, all cleared with the view.
        disposables.add(Observable.zip(products, ColorRepository.getInstance(requireContext()).searchColours(text), SearchModel::new)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new UiUpdateConsumer(this, 3)));
    }

    public void showSearchResults(SearchModel model) {
        // Old rows are removed first, so the view shows only this model's results.
        results.removeAllViews();
        MainActivity activity = (MainActivity) requireActivity();
        for (Products product : model.products) {
            addResult(product.getName(), v -> {
                Bundle bundle = new Bundle();
                // The product detail screen receives the product's id under product_key.
                bundle.putString("product_key", product.getProductId());
                activity.showFragment(ProductDetailFragment.newInstance(bundle));
            });
        }
        for (Color colour : model.colours) {
            addResult(colour.getPrimaryLabel(), v -> activity.showFragment(new ColourDetailFragment(colour.getPrimaryLabel(), colour.getUid())));
        }
    }

    private void addResult(String name, View.OnClickListener listener) {
        TextView row = (TextView) getLayoutInflater().inflate(R.layout.item_search_result, results, false);
        row.setText(name);
        row.setOnClickListener(listener);
        results.addView(row);
    }

    /**
     * Reads the current number of rows, so it reflects the results only once showSearchResults has
     * run.
     */
    public void updateLayout() {
        emptyText.setVisibility(results.getChildCount() == 0 ? View.VISIBLE : View.GONE);
    }
}
