/*
 * Fetches the user's shopping cart from the server through a CartService built by ApiClient.
 * fetchCart passes the cart number and token to that service and returns its Single unchanged.
 */
package com.norsazo.persistance.repository;

import android.content.Context;

import com.norsazo.model.shoppingcart.cartdetails.ShoppingCart;
import com.norsazo.network.ApiClient;
import com.norsazo.network.CartService;

import io.reactivex.Single;

/**
 * The user's cart on the shop server.
 */
public final class ShoppingCartRepository {
    public final CartService service;

    public ShoppingCartRepository(Context context) {
        service = ApiClient.create(context, CartService.class);
    }

    public Single<ShoppingCart> fetchCart(String cartNumber, String token) {
        return service.getCart(cartNumber, token);
    }
}
