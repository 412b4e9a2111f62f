/*
 * Declares the shop server's cart and order endpoints for Retrofit, which ApiClient.create turns
 * into a working object. Each call yields an RxJava Single that emits one parsed response or an
 * error. A cart is addressed by its number in the path and a token in the query.
 */
package com.norsazo.network;

import com.norsazo.model.shoppingcart.cartdetails.ShoppingCart;
import com.norsazo.model.shoppingcart.lineitems.AddCartItemResponse;
import com.norsazo.model.shoppingcart.lineitems.OrderItem;

import java.util.List;

import io.reactivex.Single;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * The shop server's carts and orders.
 */
public interface CartService {
    /**
     * Takes no arguments and sends no body; the server answers with the new cart.
     */
    @POST("carts")
    Single<ShoppingCart> createCart();

    @GET("carts/{cartNumber}")
    Single<ShoppingCart> getCart(@Path("cartNumber") String cartNumber, @Query("token") String token);

    /**
     * The item goes as the JSON body, and the answer has its own type rather than the whole cart.
     */
    @POST("carts/{cartNumber}/line-items")
    Single<AddCartItemResponse> addLineItem(@Path("cartNumber") String cartNumber, @Query("token") String token,
                                            @Body OrderItem item);

    /**
     * The new quantity is sent as a query string, not a body, and the updated cart comes back.
     */
    @PATCH("carts/{cartNumber}/line-items/{lineItemId}")
    Single<ShoppingCart> updateLineItem(@Path("cartNumber") String cartNumber, @Path("lineItemId") String lineItemId,
                                        @Query("token") String token, @Query("quantity") String quantity);

    @POST("carts/{cartNumber}/reopen")
    Single<ShoppingCart> reopenCart(@Path("cartNumber") String cartNumber, @Query("token") String token);

    /**
     * Orders come back as carts, filtered by the user id in the query.
     */
    @GET("orders")
    Single<List<ShoppingCart>> getOrders(@Query("userId") String userId);
}
