package com.norsazo.views.fragments.colours;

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

import com.norsazo.adapters.ColorPillarAdapter;
import com.norsazo.adapters.ColorSwatchAdapter;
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
 * The colour picker of the paint estimate: the colours of the product's colour families
 * ("product_colors"), or of one collection ("collectionId"). A tap sends the colour back to the
 * target fragment with its request code and closes the picker.
 */
public class ColoursFragment extends BaseFragment implements ColorPillarAdapter.OnColorClickListener {
    public RecyclerView colourList;
    public ArrayList<ProductsToColorFamily> families;
    public final ArrayList<Color> colours = new ArrayList<>();
    public final CompositeDisposable disposables = new CompositeDisposable();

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
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        families = args.getParcelableArrayList("product_colors");
        ColorRepository repository = ColorRepository.getInstance(requireContext());
        Observable<List<Color>> source;
        if (families != null) {
            List<String> uids = new ArrayList<>();
            for (ProductsToColorFamily family : families) {
                uids.addAll(family.getColours());
            }
            source = Observable.fromIterable(uids).concatMap(repository::getColorByUid).toList().toObservable();
        } else {
            source = repository.getCollectionColours(args.getString("collectionId"));
        }
        disposables.add(source.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showColours, error -> showColours(new ArrayList<>())));
    }

    public void showColours(List<Color> list) {
        colours.clear();
        colours.addAll(list);
        colourList.setAdapter(new ColorSwatchAdapter(colours, this));
    }

    @Override
    public void onColorClicked(Color color, int index, ArrayList<Color> colors) {
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        Bundle result = new Bundle();
        result.putString("selected_color_uid", color.getUid());
        result.putInt("selected_pallete_position", index);
        result.putString("selected_color", color.getPrimaryLabel());
        result.putInt("color_rgb_hex_code", androidx.appcompat.a_2.f(color.getRgb()));
        result.putInt("selected_hue_bar_index", familyIndex(color.getUid()));
        result.putString("selected_color_id", color.getColorId());
        result.putString("product_id", args.getString("product_id"));
        result.putString("collectionId", color.getCollectionId());
        result.putString("collection_type_id", args.getString("collection_type_id"));
        Fragment target = getTargetFragment();
        getParentFragmentManager().popBackStack();
        if (target != null) {
            target.onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, new Intent().putExtras(result));
        }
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
        return 0;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        disposables.clear();
    }
}
