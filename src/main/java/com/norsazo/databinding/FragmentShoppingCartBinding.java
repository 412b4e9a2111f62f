/*
 * Binds the shopping cart screen, which has a title, an empty-cart label, a RecyclerView of cart
 * lines and a nested progress layout. Each is found once by id under a FrameLayout root.
 */
package com.norsazo.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cethar.dcs.duluxcolour.R;

public final class FragmentShoppingCartBinding {
    private final FrameLayout root;
    public final TextView titleText;
    public final TextView emptyText;
    public final RecyclerView cartList;
    public final LayoutProgressBinding progressLayout;

    private FragmentShoppingCartBinding(FrameLayout root) {
        this.root = root;
        this.titleText = root.findViewById(R.id.title_text);
        this.emptyText = root.findViewById(R.id.empty_text);
        this.cartList = root.findViewById(R.id.cart_list);
        // The progress layout's root is found by id and wrapped by LayoutProgressBinding.bind, so
        // its inner views are reached through progressLayout.
        this.progressLayout = LayoutProgressBinding.bind(root.findViewById(R.id.progress_layout));
    }

    public static FragmentShoppingCartBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflated result is cast to FrameLayout, which with attachToParent false is the root
        // of fragment_shopping_cart.
        return new FragmentShoppingCartBinding((FrameLayout) inflater.inflate(R.layout.fragment_shopping_cart, parent, attachToParent));
    }

    public FrameLayout getRoot() {
        return root;
    }
}
