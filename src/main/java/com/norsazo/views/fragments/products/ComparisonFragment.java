/*
 * Holds the state of the comparison picker: the product list, a compare-mode flag, a
 * selection-reset flag and hand-built view holders. Its view is a titled screen built by the base
 * fragment.
 */
package com.norsazo.views.fragments.products;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.norsazo.framework.base.BaseFragment;
import com.norsazo.viewmodels.fragmentviewmodel.CompareViewModel;

import java.util.List;

/**
 * The product list in which products are picked for comparison.
 */
public class ComparisonFragment extends BaseFragment {
    public Binding binding;
    public CompareViewModel viewModel;
    public List<?> products;
    public boolean compareMode;
    public boolean selectionReset;

    /** The views of the comparison list. */
    public static final class Binding {
        /**
         * Binding fields are plain public references and stay null until assigned.
         */
        public CompareBar compareBar;

        /** The bar holding the compare and clear buttons. */
        public static final class CompareBar {
            public Button compareButton;
            public View clearButton;
        }
    }

    public static void updateComparison(ComparisonFragment fragment, List<?> products) {
        // Stores the given list itself, not a copy, so later changes to that list show through.
        fragment.products = products;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return titleView(inflater, container, "screen_title_comparison");
    }

    public void refreshProducts(boolean compareMode, boolean selectionReset) {
    }
}
