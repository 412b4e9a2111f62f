/*
 * Lists products in a vertical RecyclerView. If the arguments carry colour_uid, it first loads
 * that colour and then the products offered in it; otherwise it loads all products. The query runs
 * on the io scheduler and is delivered on the main thread to a MultiActionHandler. The static
 * onListLoaded turns a product list into adapter rows. A tap opens ProductDetailFragment with the
 * product id and colour uid, and subscriptions are cleared with the view.
 */
package com.norsazo.views.fragments.products;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cethar.dcs.duluxcolour.R;
import com.norsazo.adapters.MyProductsAdapter;
import com.norsazo.entity.brands.Products;
import com.norsazo.entity.colors.Color;
import com.norsazo.framework.base.BaseFragment;
import com.norsazo.model.MyProductsCustomObject;
import com.norsazo.persistance.repository.ColorRepository;
import com.norsazo.persistance.repository.MultiActionHandler;
import com.norsazo.persistance.repository.ProductRepository;
import com.norsazo.utils.LocalizedStrings;
import com.norsazo.views.activities.MainActivity;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * The products tab: all products, or with a colour, the products that come in it.
 */
public class ProductsFragment extends BaseFragment implements MyProductsAdapter.ProductSelectionListener {
    public RecyclerView list;
    public String colourUid;
    public Color colour;
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_products, container, false);
        ((TextView) view.findViewById(R.id.title_text)).setText(LocalizedStrings.get(getContext(), "mainmenu_productsTitle"));
        list = view.findViewById(R.id.products_list);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        // Null arguments and a missing colour_uid both mean the unfiltered list;
        // ProductFinderFragment supplies the uid in this key.
        colourUid = getArguments() == null ? null : getArguments().getString("colour_uid");
        ProductRepository repository = ProductRepository.getInstance(requireContext());
        Observable<List<Products>> products;
        if (colourUid == null) {
            products = repository.getAllProducts();
        } else {
            // The colour is stored as a side effect before the product query runs, so colour is
            // already set when the products arrive for onListLoaded; flatMap starts one product
            // query per colour emitted.
            products = ColorRepository.getInstance(requireContext()).getColorByUid(colourUid)
                    .doOnNext(found -> colour = found)
                    .flatMap(found -> repository.getProductsForColour(colourUid));
        }
        // subscribeOn moves the repository work off the main thread, and observeOn brings results
        // back to it, where the RecyclerView may be touched.
        disposables.add(products.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MultiActionHandler(this, 7)));
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing here rather than in onDestroy stops results from reaching a list whose view is
        // gone; the container stays reusable when the view is created again.
        disposables.clear();
    }

    /**
     * Takes a raw List and casts each element to Products, so a list of any other type throws
     * ClassCastException inside the loop.
     */
    public static void onListLoaded(ProductsFragment fragment, List products) {
        List<MyProductsCustomObject> rows = new ArrayList<>();
        for (Products product : (List<Products>) products) {
            rows.add(new MyProductsCustomObject(product.getProductId(), product.getName(), product.getPackshotFilepath()));
        }
        // The colour-mode flag is true only once a colour was loaded; with colourUid set but no
        // colour emitted, it stays false. The fragment itself is passed as the selection listener.
        fragment.list.setAdapter(new MyProductsAdapter(rows, fragment, fragment.colour != null, fragment.colour));
    }

    @Override
    public void onProductSelected(MyProductsCustomObject product) {
        Bundle bundle = new Bundle();
        bundle.putString("product_key", product.getProductId());
        // Null on the all-products list, so the detail screen then receives no colour.
        bundle.putString("color_key", colourUid);
        ((MainActivity) requireActivity()).showFragment(ProductDetailFragment.newInstance(bundle));
    }
}
