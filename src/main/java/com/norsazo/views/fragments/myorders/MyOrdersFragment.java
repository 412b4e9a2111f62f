/*
 * Shows the order history: a titled list backed by an order adapter that has this fragment as its
 * listener. Using the signed-in user's id, it fetches the orders from the cart service on an IO
 * thread and wraps them as paging data. It hands the result on the main thread to a callback
 * dispatcher built with this fragment, and only prints errors. openOrder pushes an order detail
 * fragment that holds the chosen order onto the main activity.
 */
package com.norsazo.views.fragments.myorders;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.paging.PagingData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cethar.dcs.duluxcolour.R;
import com.norsazo.adapters.OrderHistoryAdapter;
import com.norsazo.framework.base.BaseFragment;
import com.norsazo.model.shoppingcart.cartdetails.ShoppingCart;
import com.norsazo.network.ApiClient;
import com.norsazo.network.CartService;
import com.norsazo.utils.AccountManager;
import com.norsazo.utils.LocalizedStrings;
import com.norsazo.views.activities.MainActivity;

import app.ui.listeners.CallbackDispatcher;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * The signed-in user's order history, from the shop server; a tap opens an order.
 */
public class MyOrdersFragment extends BaseFragment implements OrderHistoryAdapter.OrderHistoryListener {
    public OrderHistoryAdapter ordersAdapter;
    public final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_item_list, container, false);
        ((TextView) view.findViewById(R.id.title_text)).setText(LocalizedStrings.get(getContext(), "login_my_orders_text"));
        ordersAdapter = new OrderHistoryAdapter(getContext(), this);
        RecyclerView list = view.findViewById(R.id.item_list);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setAdapter(ordersAdapter);
        // The screen needs a signed-in user, since getUser() is read with no check before its id
        // is taken.
        String userId = AccountManager.getInstance(requireContext()).getUser().id;
        disposables.add(ApiClient.create(requireContext(), CartService.class).getOrders(userId)
                .map(PagingData::from)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallbackDispatcher(this, 5), Throwable::printStackTrace));
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The load is tied to the view: destroying the view disposes it, so a late result is not
        // delivered.
        disposables.clear();
    }

    /** Opens the lines of {@code order}. */
    public void openOrder(ShoppingCart order) {
        OrderDetailFragment detail = new OrderDetailFragment();
        // The order is handed over by setting the field directly, before the detail fragment is
        // added.
        detail.order = order;
        ((MainActivity) requireActivity()).addFragment(detail, OrderDetailFragment.class.getName());
    }
}
