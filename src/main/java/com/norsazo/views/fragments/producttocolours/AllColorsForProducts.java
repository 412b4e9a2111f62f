/*
 * Shows a three-column grid of colours. These are either the colours listed by the families
 * parcelled under product_colors, looked up one uid at a time, or the colours of the collection
 * named by collectionId. Loading runs on the io scheduler, and a failed load shows an empty grid.
 * The static onColorSelected packs the tapped colour, its list position, its family index and ids
 * from the arguments into a result bundle, pops this screen and passes the bundle to the target
 * fragment's onActivityResult.
 */
package com.norsazo.views.fragments.producttocolours;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norsazo.adapters.ProductsToColorAdapter;
import com.norsazo.entity.colors.Color;
import com.norsazo.entity.productstocolor.ProductsToColorFamily;
import com.norsazo.framework.base.BaseFragment;
import com.norsazo.persistance.repository.ColorRepository;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * All the colours a product comes in: the colours of its colour families ("product_colors"), or of
 * one collection ("collectionId"). A tap sends the colour back to the target fragment with its
 * request code and closes the screen.
 */
public class AllColorsForProducts extends BaseFragment {
    public List<?> collections;
    public RecyclerView colourList;
    /**
     * Starts empty and is replaced by the loaded list in showColours; onColorSelected indexes into
     * it, so it must hold the same list the adapter shows.
     */
    public List<Color> colours = new ArrayList<>();
    /**
     * Null when the screen was opened for a collection; familyIndex then returns 0 for every
     * colour.
     */
    public ArrayList<ProductsToColorFamily> families;
    public final CompositeDisposable disposables = new CompositeDisposable();

    public static void getCollectionSuccess(AllColorsForProducts fragment, List<?> collections) {
        fragment.collections = collections;
    }

    /** {@code position} holds the colour's RGB value, {@code index} its place in the list. */
    public static void onColorSelected(AllColorsForProducts fragment, int position, String primaryLabel, String uid,
            String colorId, int index) {
        // Missing arguments fall back to an empty Bundle, so the lookups below yield null instead
        // of throwing.
        Bundle args = fragment.getArguments() != null ? fragment.getArguments() : new Bundle();
        Bundle result = new Bundle();
        result.putString("selected_color_uid", uid);
        result.putInt("selected_pallete_position", index);
        result.putString("selected_color", primaryLabel);
        result.putInt("color_rgb_hex_code", position);
        // Family found by uid: with families [A, B] and the uid listed only in B, this stores 1.
        result.putInt("selected_hue_bar_index", fragment.familyIndex(uid));
        result.putString("selected_color_id", colorId);
        result.putString("product_id", args.getString("product_id"));
        // Reads the tapped colour's collection from the loaded list by index, so an index past the
        // list's end throws IndexOutOfBoundsException.
        result.putString("collectionId", fragment.colours.get(index).getCollectionId());
        result.putString("collection_type_id", args.getString("collection_type_id"));
        // The target is read before the back stack is popped. popBackStack is asynchronous, so
        // this fragment is still attached when the target is called below.
        Fragment target = fragment.getTargetFragment();
        fragment.getParentFragmentManager().popBackStack();
        if (target != null) {
            // Without a target fragment the screen still closes, but the selection goes nowhere.
            target.onActivityResult(fragment.getTargetRequestCode(), Activity.RESULT_OK, new Intent().putExtras(result));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(android.graphics.Color.WHITE);
        root.addView(titleView(inflater, root, "screen_title_colours"));
        colourList = new RecyclerView(getContext());
        colourList.setLayoutManager(new GridLayoutManager(getContext(), 3));
        root.addView(colourList, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        // Null when the key is absent, which chooses the collection branch below.
        families = args.getParcelableArrayList("product_colors");
        ColorRepository repository = ColorRepository.getInstance(requireContext());
        Observable<List<Color>> source;
        // A present family list wins; collectionId is read only when product_colors is absent.
        if (families != null) {
            List<String> uids = new ArrayList<>();
            for (ProductsToColorFamily family : families) {
                // Duplicate uids across families are kept, so the same colour is looked up and
                // listed once per family that holds it.
                uids.addAll(family.getColours());
            }
            // concatMap keeps the uid order, so colours appear family by family in list order;
            // toList emits only after every lookup has completed.
            source = Observable.fromIterable(uids).concatMap(repository::getColorByUid).toList().toObservable();
        } else {
            source = repository.getCollectionColours(args.getString("collectionId"));
        }
        disposables.add(source.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showColours, error -> showColours(new ArrayList<>())));
        return root;
    }

    public void showColours(List<Color> list) {
        // A fresh adapter is made for each load, and the field and adapter share one list object,
        // so taps index the same entries that are shown.
        ProductsToColorAdapter adapter = new ProductsToColorAdapter(new androidx.core.view.inputmethod.SharedCallback(this, 0));
        colours = list;
        adapter.colors = list;
        colourList.setAdapter(adapter);
    }

    /** The position of the colour family holding {@code uid}, 0 when none does. */
    private int familyIndex(String uid) {
        if (families != null) {
            for (int i = 0; i < families.size(); i++) {
                if (families.get(i).getColours().contains(uid)) {
                    return i;
                }
            }
        }
        // 0 also covers no match and a missing family list, so these cases look the same as the
        // first family.
        return 0;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels a pending load so showColours is not called after the grid's view is gone.
        disposables.clear();
    }
}
