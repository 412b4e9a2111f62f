/*
 * Shows the cart held by the shop server. It reads the cart number and token from private shared
 * preferences, fetches the cart through the AccessChecker view model's repository, and lists its
 * line items, with an empty message when there are none. Each server call goes through
 * showFromServer, which runs it on the io scheduler and passes the answer to a
 * CartResponseObserver; that observer calls showCart, with null on error. Quantity changes take
 * the same path, and the latest observer is disposed with the view.
 */
package com.norsazo.views.fragments.shoppingcart;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.norsazo.adapters.ShoppingCartAdapter;
import com.norsazo.databinding.FragmentShoppingCartBinding;
import com.norsazo.framework.base.BaseFragment;
import com.norsazo.model.shoppingcart.cartdetails.ShoppingCart;
import com.norsazo.persistance.SharedPreferenceManager;
import com.norsazo.utils.ActionHelper;
import com.norsazo.utils.LocalizedStrings;
import com.norsazo.viewmodels.fragmentviewmodel.AccessChecker;
import com.norsazo.views.activities.ActivityResultAction;
import com.norsazo.views.activities.ActivityResultConsumer;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The user's cart, as the shop server holds it.
 */
public class ShoppingCartFragment extends BaseFragment {
    public FragmentShoppingCartBinding binding;
    public AccessChecker viewModel;
    public CartResponseObserver cartObserver;
    public ShoppingCartAdapter adapter;
    public ActionHelper.ActionHandler actionHandler;
    public String cartNumber;
    public String cartToken;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentShoppingCartBinding.inflate(inflater, container, false);
        binding.titleText.setText(LocalizedStrings.get(getContext(), "ecommerce_shoppingcarttitle"));
        adapter = new ShoppingCartAdapter(this);
        binding.cartList.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.cartList.setAdapter(adapter);
        // Scoped to this fragment, so the same AccessChecker instance survives view recreation for
        // as long as the fragment lives.
        viewModel = new ViewModelProvider(this).get(AccessChecker.class);
        SharedPreferenceManager preferences = new SharedPreferenceManager(requireContext(), "norsazo_preferences", Context.MODE_PRIVATE);
        cartNumber = preferences.getString("cart_number", null);
        cartToken = preferences.getString("cart_token", null);
        // With no saved cart number there is nothing to fetch, so the empty state is shown at
        // once; the token may still be null when a number exists.
        if (cartNumber == null) {
            showCart(null);
        } else {
            showFromServer(viewModel.shoppingCartRepository.fetchCart(cartNumber, cartToken));
        }
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Disposing stops a late answer from calling showCart after the binding's views are gone.
        if (cartObserver != null) {
            cartObserver.dispose();
        }
    }

    /** Shows the cart's lines, or that the cart is empty. */
    public void showCart(ShoppingCart cart) {
        // The adapter's list is replaced in place, and notifyDataSetChanged redraws every row
        // because changed positions are not tracked.
        adapter.items.clear();
        if (cart != null) {
            adapter.items.addAll(cart.getLineItems());
        }
        adapter.notifyDataSetChanged();
        binding.emptyText.setText(LocalizedStrings.get(getContext(), "ecommerce_cart_empty"));
        // The message text is set every time but shown only when no lines remain, which includes a
        // null cart.
        binding.emptyText.setVisibility(adapter.items.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /** Changes a line's quantity on the shop server and shows the cart it answers with. */
    public void updateLineItemQuantity(String lineItemId, String quantity, Boolean refresh) {
        // Uses the cart number and token read in onCreateView, so it must come after that; the
        // line changes on the server, and the local list is redrawn only from the server's answer.
        showFromServer(viewModel.shoppingCartRepository.service.updateLineItem(cartNumber, lineItemId, cartToken, quantity));
    }

    /** Shows the cart that {@code call} answers with, with the progress shown meanwhile. */
    private void showFromServer(Single<ShoppingCart> call) {
        // A new observer for each call replaces the stored one, so onDestroyView disposes the
        // request made last.
        cartObserver = new CartResponseObserver(this, cartNumber);
        // The request runs on the io scheduler, and results arrive on the main thread, where the
        // adapter and binding are touched; doFinally runs after success, error or disposal.
        call.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new ActivityResultConsumer(this, 8))
                .doFinally(new ActivityResultAction(this, 2))
                .subscribe(cartObserver);
    }

    public void onBackPressed() {
        // Hands back handling to the activity instead of popping this fragment directly.
        requireActivity().onBackPressed();
    }
}
