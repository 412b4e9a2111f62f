/*
 * Serves as an RxJava Consumer that applies an emitted value to the object given as target,
 * choosing the handling by an int type fixed at construction. Both target and value are cast per
 * case, so a subscription must pair each type with the matching fragment or activity and value
 * class, or accept throws ClassCastException. Types 0 to 6 apply loaded data such as a product,
 * collections, ideas, categories or a chosen colour, and type 7 and any other value show a
 * progress bar.
 */
package com.norsazo.views.activities;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Menu;
import android.view.View;

import com.norsazo.entity.brands.Products;
import com.norsazo.entity.colors.Color;
import com.norsazo.entity.colors.TrendsSubCollection;
import com.norsazo.utils.ColorCodes;
import com.norsazo.utils.ConnectionChecker;
import com.norsazo.utils.LocalizedStrings;
import com.norsazo.utils.StringUtils;
import com.norsazo.views.ColourCollectionView;
import com.norsazo.views.fragments.InspirationDetailsFragment;
import com.norsazo.views.fragments.myideas.MyIdeasFragment;
import com.norsazo.views.fragments.myideas.MyIdeasListFragment;
import com.norsazo.views.fragments.paintcalculator.PaintEstimateFragment;
import com.norsazo.views.fragments.products.ComparisonFragment;
import com.norsazo.views.fragments.products.ProductDetailFragment;
import com.norsazo.views.fragments.shoppingcart.CartProgressFragment;
import com.norsazo.views.fragments.shoppingcart.ShoppingCartFragment;
import com.cethar.dcs.duluxcolour.R;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipDrawable;

import java.util.Iterator;
import java.util.List;

import io.reactivex.functions.Consumer;

public final class ActivityResultConsumer implements Consumer {
    public final Object target;
    public final int type;

    public ActivityResultConsumer(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void accept(Object value) {
        switch (this.type) {
            case 0:
                MainActivity mainActivity = (MainActivity) this.target;
                Products products = (Products) value;
                String productId = products.getProductId();
                // A product with an id opens ProductDetailFragment with the id under
                // "product_key"; a null id falls back to the same error path as
                // ActivityResultAction type 0.
                if (productId != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("product_key", productId);
                    mainActivity.showFragment(ProductDetailFragment.newInstance(bundle));
                } else {
                    mainActivity.selectNavigationItem(1);
                    mainActivity.showMessage(3, null);
                    mainActivity.showError(LocalizedStrings.get(mainActivity, "errormessages_deeplink_product"));
                }
                break;
            case 1:
                InspirationDetailsFragment inspirationDetailsFragment = (InspirationDetailsFragment) this.target;
                // The list is iterated raw, and each element is cast to TrendsSubCollection.
                Iterator it = ((List) value).iterator();
                while (it.hasNext()) {
                    TrendsSubCollection trendsSubCollection = (TrendsSubCollection) it.next();
                    // Null entries and entries without colours are skipped; an empty or null name
                    // hides the title.
                    if (trendsSubCollection != null && trendsSubCollection.getColours() != null) {
                        ColourCollectionView colourCollectionView = new ColourCollectionView(inspirationDetailsFragment.getContext());
                        // Each collection grid is laid out with five columns.
                        colourCollectionView.setColumnSpanCount(5);
                        colourCollectionView.bind(inspirationDetailsFragment, trendsSubCollection.getName(), trendsSubCollection.getColours());
                        if (trendsSubCollection.getName() == null || trendsSubCollection.getName().isEmpty()) {
                            colourCollectionView.binding.title.setVisibility(View.GONE);
                        }
                        // Views are appended in list order and the container is not cleared first,
                        // so a second emission adds another full set.
                        inspirationDetailsFragment.activity.collectionsContainer.addView(colourCollectionView);
                    }
                }
                break;
            case 2:
                MyIdeasFragment myIdeasFragment = (MyIdeasFragment) this.target;
                List ideas = (List) value;
                // The menu is touched only for a non-empty list while the fragment is attached to
                // an activity; the video item is then shown exactly when a connection is present
                // at that moment.
                if (!StringUtils.isNullOrEmpty(ideas) && myIdeasFragment.getActivity() != null) {
                    MainActivity hostActivity = (MainActivity) myIdeasFragment.getActivity();
                    Menu menu = hostActivity.optionsMenu;
                    if (menu != null) {
                        menu.findItem(R.id.action_home_video).setVisible(new ConnectionChecker(hostActivity).isConnected());
                    }
                }
                break;
            case 3:
                MyIdeasListFragment myIdeasListFragment = (MyIdeasListFragment) this.target;
                List<String> categories = (List) value;
                // A null list returns without adding anything, and an empty list adds no chips.
                if (categories != null) {
                    for (String category : categories) {
                        Chip chip = new Chip(myIdeasListFragment.getActivity(), null);
                        // Each chip gets the MaterialComponents choice chip drawable, 10sp text
                        // and an end ellipsis, so long category names are cut off rather than
                        // wrapped.
                        chip.setChipDrawable(ChipDrawable.createFromAttributes(myIdeasListFragment.getActivity(), null, 0, R.style.Widget_MaterialComponents_Chip_Choice));
                        chip.setText(category);
                        chip.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10.0f);
                        chip.setEllipsize(TextUtils.TruncateAt.END);
                        myIdeasListFragment.chipContainer.addView(chip);
                    }
                    break;
                } else {
                    return;
                }
            case 4:
                PaintEstimateFragment paintEstimateFragment = (PaintEstimateFragment) this.target;
                Color color = (Color) value;
                // All selection fields are set before refreshArticles, so the refresh sees the new
                // colour.
                paintEstimateFragment.selectedColor = color;
                paintEstimateFragment.selectedColorName = color.getCollectionName();
                paintEstimateFragment.colorUid = color.getUid();
                paintEstimateFragment.colorRgbHexCode = ColorCodes.parse(color.getRgb());
                paintEstimateFragment.selectedColorId = color.getColorId();
                paintEstimateFragment.refreshArticles();
                break;
            case 5:
                ProductDetailFragment productDetailFragment = (ProductDetailFragment) this.target;
                Color selectedColor = (Color) value;
                // colorHex is assigned first because the swatch background and applyColour both
                // read it; refreshProductData runs last, after colorUid has been updated too.
                productDetailFragment.colorHex = ColorCodes.parse(selectedColor.getRgb());
                productDetailFragment.colorUid = selectedColor.getUid();
                productDetailFragment.binding.colorSwatch.setVisibility(View.VISIBLE);
                productDetailFragment.binding.colorName.setText(selectedColor.getPrimaryLabel());
                productDetailFragment.binding.colorSwatch.setBackgroundColor(productDetailFragment.colorHex);
                productDetailFragment.binding.colorLabel.setText(LocalizedStrings.get(productDetailFragment.getContext(), "productDetail_OneColourAscProduct"));
                productDetailFragment.applyColour(productDetailFragment.colorHex);
                productDetailFragment.refreshProductData();
                break;
            case 6:
                // The comparison list is handed as a whole to ComparisonFragment's static
                // updateComparison.
                ComparisonFragment.updateComparison((ComparisonFragment) this.target, (List) value);
                break;
            case 7:
                CartProgressFragment cartProgressFragment = (CartProgressFragment) this.target;
                // Cases 7 and default are subscribe-time hooks: they show the progress view;
                // ActivityResultAction hides it again.
                cartProgressFragment.binding.progressLayout.progressBar.setVisibility(View.VISIBLE);
                break;
            default:
                ShoppingCartFragment shoppingCartFragment = (ShoppingCartFragment) this.target;
                shoppingCartFragment.binding.progressLayout.progressBar.setVisibility(View.VISIBLE);
                break;
        }
    }
}
