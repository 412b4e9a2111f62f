package com.norsazo.viewmodels.fragmentviewmodel;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import com.norsazo.ar.views.fragments.CartResponseConsumer;
import com.norsazo.ar.views.fragments.UiUpdateConsumer;
import com.norsazo.model.shoppingcart.cartdetails.ShoppingCart;
import com.norsazo.model.shoppingcart.lineitems.AddCartItemResponse;
import com.norsazo.model.shoppingcart.lineitems.OrderItem;
import com.norsazo.persistance.SharedPreferenceManager;
import com.norsazo.persistance.repository.ShoppingCartRepository;
import com.norsazo.views.activities.MainActivity;
import com.norsazo.views.fragments.stores.utils.EventBus;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.SingleSubject;

/**
 * The user's cart: the cart number and token kept in the preferences, and the calls that fill
 * the cart on the shop server.
 */
public class AccessChecker extends AndroidViewModel {
    public MainActivity activity;
    public final ShoppingCartRepository shoppingCartRepository;
    public final SharedPreferenceManager preferences;

    public AccessChecker(@NonNull Application application) {
        super(application);
        shoppingCartRepository = new ShoppingCartRepository(application);
        // The cart number, token and line-item count live in norsazo_preferences; the shopping
        // switch is read from norsazo_configurations.
        preferences = new SharedPreferenceManager(application, "norsazo_preferences", Context.MODE_PRIVATE);
    }

    /** True where the market sells online, so the app shows its cart. */
    public static boolean isShoppingEnabled(Context context) {
        // A missing key reads as false, so the cart stays hidden until the configuration says
        // otherwise.
        return new SharedPreferenceManager(context, "norsazo_configurations", Context.MODE_PRIVATE)
                .getBoolean("ecommerceSupported", false);
    }

    public static OrderItem buildOrderItem(int quantity, String articleNumber, String colourUid) {
        OrderItem item = new OrderItem();
        item.setQuantity(quantity);
        item.setArticleNumber(articleNumber);
        item.setColourUid(colourUid);
        return item;
    }

    /** Opens a new cart; a failure is also told to the screens that wait for the cart number. */
    public Single<ShoppingCart> createCart() {
        return shoppingCartRepository.service.createCart()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(EventBus.getInstance().cartNumberSubject::onNext)
                // The failed attempt's waiter is dropped, so a retry's new cart fills the order once.
                .doOnError(error -> EventBus.getInstance().colorByIdSubject = SingleSubject.create());
    }

    /** Keeps a new cart's number and token, and tells the screen that waits for it. */
    public void saveCart(ShoppingCart cart) {
        preferences.setString("cart_number", cart.getCartNumber());
        preferences.setString("cart_token", cart.getToken());
        // The waiter is swapped out before it is completed. A SingleSubject keeps its result, so
        // anyone who waits again during onSuccess gets the next cart, not this one.
        SingleSubject<ShoppingCart> waiting = EventBus.getInstance().colorByIdSubject;
        EventBus.getInstance().colorByIdSubject = SingleSubject.create();
        waiting.onSuccess(cart);
    }

    public Single<ShoppingCart> fetchCart(String cartNumber, String token) {
        return shoppingCartRepository.fetchCart(cartNumber, token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Single<ShoppingCart> reopenCart(String cartNumber, String token) {
        return shoppingCartRepository.service.reopenCart(cartNumber, token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Single<AddCartItemResponse> addLineItem(String cartNumber, String token, OrderItem item) {
        return shoppingCartRepository.service.addLineItem(cartNumber, token, item)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /** Sends the order items to the cart; the screen waiting on the bus gets the filled cart. */
    public Disposable setOrderItems(String cartNumber, String token, ArrayList items) {
        // A copy, so stepping through the items never touches the caller's list.
        return addNextLineItem(cartNumber, token, new ArrayList<OrderItem>(items));
    }

    /** Adds the items one at a time, each once the server has taken the one before. */
    public Disposable addNextLineItem(String cartNumber, String token, List<OrderItem> items) {
        // With no items left, or none given, the cart is fetched so the waiter gets it as the
        // server now holds it.
        if (items.isEmpty()) {
            return fetchCart(cartNumber, token)
                    .doOnSuccess(new UiUpdateConsumer(this, 1)::accept)
                    .subscribe(AccessChecker::publishCart, AccessChecker::publishError);
        }
        // A failure goes to the waiter and stops the chain; items after the failed one are not
        // sent.
        return addLineItem(cartNumber, token, items.get(0))
                .subscribe(new CartResponseConsumer(this, items, cartNumber, token, 1), AccessChecker::publishError);
    }

    private static void publishCart(ShoppingCart cart) {
        // The same swap-then-complete order as saveCart, on the waiter for the filled cart.
        SingleSubject<ShoppingCart> waiting = EventBus.getInstance().colorByUidSubject;
        EventBus.getInstance().colorByUidSubject = SingleSubject.create();
        waiting.onSuccess(cart);
    }

    private static void publishError(Throwable error) {
        // The waiter gets the error and is replaced, so the next order starts on a fresh waiter,
        // not one that has already failed.
        SingleSubject<ShoppingCart> waiting = EventBus.getInstance().colorByUidSubject;
        EventBus.getInstance().colorByUidSubject = SingleSubject.create();
        waiting.onError(error);
    }

    public void updateCartCount(int count) {
        setCartCount(count);
    }

    public void setCartCount(int count) {
        preferences.setInt("total_line_items", count);
    }

    /** Forgets the cart, so the next item goes into a new one. */
    public void clearCart() {
        // Both keys are cleared together; the line-item count is left as it was.
        preferences.setString("cart_number", null);
        preferences.setString("cart_token", null);
    }
}
