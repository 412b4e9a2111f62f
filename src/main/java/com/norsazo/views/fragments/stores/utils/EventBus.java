package com.norsazo.views.fragments.stores.utils;

import android.os.Bundle;

import com.norsazo.entity.myidea.MyIdeaName;
import com.norsazo.entity.stores.LatLongModel;
import com.norsazo.model.shoppingcart.cartdetails.ShoppingCart;

import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.SingleSubject;

/**
 * The app's events that one screen sends and others wait for.
 */
public final class EventBus {
    /**
     * The bus is created on first use.
     */
    private static EventBus instance;

    /** The colour tab's page to open, posted by the drawer. */
    public final PublishSubject<Bundle> colourPageSubject = PublishSubject.create();
    /** Why a new cart could not be opened. */
    public final PublishSubject<Throwable> cartNumberSubject = PublishSubject.create();
    /** The next cart opened; renewed once it is told. */
    public SingleSubject<ShoppingCart> colorByIdSubject = SingleSubject.create();
    /** The cart once the next order items are in it; renewed once it is told. */
    public SingleSubject<ShoppingCart> colorByUidSubject = SingleSubject.create();
    /**
     * PublishSubjects hand an event only to current subscribers. Anything sent before a screen
     * subscribes is lost.
     */
    public final PublishSubject<ShoppingCart> addToCartSuccessSubject = PublishSubject.create();
    public final PublishSubject<Throwable> addToCartErrorSubject = PublishSubject.create();
    public final PublishSubject<MyIdeaName> ideaSelected = PublishSubject.create();
    public final PublishSubject<LatLongModel> locationSubject = PublishSubject.create();
    public final PublishSubject<Boolean> visibilitySubject = PublishSubject.create();
    public final PublishSubject<String> searchEvents = PublishSubject.create();

    /**
     * synchronized keeps two threads from each creating a bus and getting different instances.
     */
    public static synchronized EventBus getInstance() {
        if (instance == null) {
            instance = new EventBus();
        }
        return instance;
    }
}
