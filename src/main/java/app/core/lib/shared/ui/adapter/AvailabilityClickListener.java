/*
 * Opens a paint calculator from a product detail screen on click. The product, colour, colour
 * families, articles and collection id are copied from a ProductSelection into the calculator's
 * arguments. The detail fragment is set as the calculator's target, and the hosting MainActivity
 * swaps the calculator in.
 */
package app.core.lib.shared.ui.adapter;

import android.os.Bundle;
import android.view.View;

import com.norsazo.views.activities.MainActivity;
import com.norsazo.views.fragments.paintcalculator.PaintCalculatorFragment;
import com.norsazo.views.fragments.products.ProductDetailFragment;
import com.norsazo.views.fragments.products.ProductSelection;

/**
 * Kind 7: opens the paint calculator for the product page's product, colour and packs.
 */
public final class AvailabilityClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object selection;

    public AvailabilityClickListener(int kind, Object target, Object selection) {
        this.kind = kind;
        this.target = target;
        this.selection = selection;
    }

    @Override
    public void onClick(View view) {
        // Must be a ProductDetailFragment that is attached to a MainActivity, because
        // requireActivity throws when the fragment is detached.
        ProductDetailFragment fragment = (ProductDetailFragment) target;
        ProductSelection productSelection = (ProductSelection) selection;
        Bundle bundle = new Bundle();
        bundle.putParcelable("product", productSelection.product);
        bundle.putParcelable("selected_color", productSelection.colour);
        bundle.putParcelableArrayList("product_to_color_family", productSelection.families);
        bundle.putParcelableArrayList("product_articles", productSelection.articles);
        bundle.putString("collectionId", productSelection.collectionId);
        PaintCalculatorFragment calculator = new PaintCalculatorFragment();
        calculator.setArguments(bundle);
        // Request code 100 is what the detail fragment receives if the calculator reports back
        // through its target fragment.
        calculator.setTargetFragment(fragment, 100);
        ((MainActivity) fragment.requireActivity()).replaceFragment(calculator);
    }
}
