/*
 * Shows one past order: the title joins the localized order-number label, a colon and the cart
 * number, and a vertical list shows the order's line items through a product-variant adapter. The
 * public order field is the only input and is read when the view is built.
 */
package com.norsazo.views.fragments.myorders;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cethar.dcs.duluxcolour.R;
import com.norsazo.adapters.ProductVariantAdapter;
import com.norsazo.framework.base.BaseFragment;
import com.norsazo.model.shoppingcart.cartdetails.ShoppingCart;
import com.norsazo.utils.LocalizedStrings;

/**
 * One order of the order history: its number and its lines.
 */
public class OrderDetailFragment extends BaseFragment {
    /** The order shown, set by the order history before this opens. */
    public ShoppingCart order;

    /**
     * order must be assigned before the view is created; if it is still null, building the title
     * throws a NullPointerException.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_item_list, container, false);
        ((TextView) view.findViewById(R.id.title_text))
                .setText(LocalizedStrings.get(getContext(), "order_no_text") + " : " + order.getCartNumber());
        RecyclerView list = view.findViewById(R.id.item_list);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setAdapter(new ProductVariantAdapter(order.getLineItems()));
        return view;
    }
}
