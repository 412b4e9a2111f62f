/*
 * Dispatches one RxJava emission to one of fifteen handlers selected by the constructor index, and
 * each handler casts the stored target and the item to its own types. Most branches update a
 * fragment: they forward a save id, update the cart count, rebuild a colour map, show search
 * results, open a licence page, reload idea details, show a progress bar or a colour bottom sheet,
 * or pass lists to listeners. The last three branches act on in-app messaging objects, clearing a
 * field, flagging a test device, or storing a cached value.
 */
package com.norsazo.ar.views.fragments;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.norsazo.model.InspirationModelWithColourList;
import com.norsazo.model.SearchModel;
import com.norsazo.model.shoppingcart.cartdetails.ShoppingCart;
import com.norsazo.utils.DialogManager;
import com.norsazo.viewmodels.fragmentviewmodel.AccessChecker;
import com.norsazo.viewmodels.fragmentviewmodel.ViewModelFunction;
import com.norsazo.views.ActivityBottomSheet;
import com.norsazo.views.fragments.AboutFragment;
import com.norsazo.views.fragments.InspirationFragment;
import com.norsazo.views.fragments.LicenseDetailFragment;
import com.norsazo.views.fragments.ProductsAndColoursFragment;
import com.norsazo.views.fragments.paintcalculator.PaintEstimateFragment;
import com.norsazo.views.fragments.myideas.IdeaDetailFragment;
import com.norsazo.views.fragments.products.ProductDetailFragment;
import com.norsazo.views.fragments.products.ProductFilterHost;
import com.norsazo.views.fragments.shoppingcart.CheckoutPaymentFragment;
import com.norsazo.views.fragments.shoppingcart.ShoppingCartFragment;
import com.norsazo.views.fragments.stores.interfaces.StoreListListener;
import com.cethar.dcs.duluxcolour.R;
import com.google.firebase.inappmessaging.internal.m0;
import com.google.internal.firebase.inappmessaging.v1.sdkserving.e;

import io.reactivex.functions.Consumer;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/**
 * Each index expects a fixed target and item type; a mismatch throws ClassCastException.
 */
public final class UiUpdateConsumer implements Consumer {
    // Selects which callback body runs.
    public final int index;
    public final Object target;

    public UiUpdateConsumer(Object target, int index) {
        this.index = index;
        this.target = target;
    }

    @Override
    public final void accept(Object item) {
        switch (this.index) {
            case 0:
                CameraFragment.onSaveComplete((CameraFragment) this.target, (Long) item);
                return;
            case 1:
                AccessChecker accessChecker = (AccessChecker) this.target;
                ShoppingCart shoppingCart = (ShoppingCart) item;
                // The count is the number of line items, not a sum over them. For example, one
                // line of three tins gives 1.
                accessChecker.updateCartCount(shoppingCart.getLineItems().size());
                return;
            case 2:
                InspirationFragment inspirationFragment = (InspirationFragment) this.target;
                List inspirationModels = (List) item;
                // The map is cleared first, so it ends up holding only this emission's models. If
                // toMap then throws, the map stays empty and refreshList is skipped.
                inspirationFragment.colourListMap.clear();
                // Each model is keyed by getTrendsCollectionColorId and its value comes from
                // ViewModelFunction(1). Two models with the same id make toMap throw
                // IllegalStateException, and a null value throws NullPointerException.
                inspirationFragment.colourListMap.putAll((Map) inspirationModels.stream().collect(Collectors.toMap(InspirationModelWithColourList::getTrendsCollectionColorId, new ViewModelFunction(1))));
                inspirationFragment.refreshList();
                return;
            case 3:
                ProductsAndColoursFragment productsAndColoursFragment = (ProductsAndColoursFragment) this.target;
                // The assignment inside the argument stores the SearchModel on the fragment before
                // showSearchResults runs. updateLayout follows both steps.
                productsAndColoursFragment.showSearchResults(productsAndColoursFragment.searchModel = (SearchModel) item);
                productsAndColoursFragment.updateLayout();
                return;
            case 4:
                AboutFragment aboutFragment = (AboutFragment) this.target;
                // The Integer is unboxed, so a null item throws NullPointerException.
                int licenseIndex = ((Integer) item).intValue();
                Bundle bundle = new Bundle();
                bundle.putInt("license_index", licenseIndex);
                // The transaction uses the parent's child FragmentManager, so the licence page
                // replaces the content of the parent's child_fragment_container. A fragment with
                // no parent gets null here, and the call then throws NullPointerException.
                FragmentManager childFragmentManager = aboutFragment.getParentFragment().getChildFragmentManager();
                androidx.fragment.app.FragmentTransaction transaction = childFragmentManager.beginTransaction();
                LicenseDetailFragment licenseDetailFragment = new LicenseDetailFragment();
                licenseDetailFragment.setArguments(bundle);
                transaction.replace(R.id.child_fragment_container, licenseDetailFragment, null);
                // With the back stack entry, Back pops the licence page and restores the previous
                // child fragment.
                transaction.addToBackStack(null);
                transaction.commit();
                return;
            case 5:
                IdeaDetailFragment ideaDetailFragment = (IdeaDetailFragment) this.target;
                // The item is not read; any completion reloads details and hides the overlay.
                ideaDetailFragment.loadIdeaDetails();
                ideaDetailFragment.binding.loadingOverlay.setVisibility(View.GONE);
                return;
            case 6:
                PaintEstimateFragment paintEstimateFragment = (PaintEstimateFragment) this.target;
                // Cases 6, 9 and 10 ignore the item and only show a progress bar. None of them
                // hides it.
                paintEstimateFragment.binding.progressLayout.progressBar.setVisibility(View.VISIBLE);
                return;
            case 7:
                ProductDetailFragment productDetailFragment = (ProductDetailFragment) this.target;
                List colours = (List) item;
                ActivityBottomSheet activityBottomSheet = new ActivityBottomSheet();
                // The sheet is stored on the fragment before it is shown, so DialogManager
                // registers the same instance when it reads the field.
                productDetailFragment.bottomSheet = activityBottomSheet;
                activityBottomSheet.showSheet(productDetailFragment.getFragmentManager(), productDetailFragment, colours);
                DialogManager.getInstance().addDialogFragment(productDetailFragment.bottomSheet);
                return;
            case 8:
                ProductFilterHost productFilterHost = (ProductFilterHost) this.target;
                List subCollections = (List) item;
                productFilterHost.setSubCollections(subCollections);
                return;
            case 9:
                CheckoutPaymentFragment checkoutPaymentFragment = (CheckoutPaymentFragment) this.target;
                checkoutPaymentFragment.binding.progressLayout.progressBar.setVisibility(View.VISIBLE);
                return;
            case 10:
                ShoppingCartFragment shoppingCartFragment = (ShoppingCartFragment) this.target;
                shoppingCartFragment.binding.progressLayout.progressBar.setVisibility(View.VISIBLE);
                return;
            case 11:
                StoreListListener storeListListener = (StoreListListener) this.target;
                List stores = (List) item;
                storeListListener.onStoresLoaded(stores);
                return;
            case 12:
                com.google.firebase.inappmessaging.internal.g client = (com.google.firebase.inappmessaging.internal.g) this.target;
                // Clearing d is the whole effect of this branch; the item is ignored.
                client.d = null;
                return;
            case 13:
                com.google.firebase.inappmessaging.internal.r0 testDeviceHelper = (com.google.firebase.inappmessaging.internal.r0) this.target;
                e response = (e) item;
                // Once b is true, every later response returns at once, without counting or
                // scanning.
                if (!testDeviceHelper.b) {
                    // d is incremented only while c is true, because && short-circuits. On
                    // reaching 5, c is cleared and false is stored under "fresh_install" through
                    // a.b. For example, with d at 3, the second response after that lifts d to 5
                    // and stops further counting.
                    if (testDeviceHelper.c && ++testDeviceHelper.d >= 5) {
                        testDeviceHelper.c = false;
                        testDeviceHelper.a.b("fresh_install", false);
                    }
                    // The scan stops at the first entry whose D() is true: it sets b and stores
                    // true under "test_device". If no entry matches, the flags stay as they were.
                    Iterator it = response.D().iterator();
                    while (true) {
                        if (!it.hasNext()) {
                            break;
                        } else if (((com.google.internal.firebase.inappmessaging.v1.b_2) it.next()).D()) {
                            testDeviceHelper.b = true;
                            testDeviceHelper.a.b("test_device", true);
                            io.grpc.w.r("Setting this device as a test device");
                            break;
                        }
                    }
                    return;
                }
                return;
            default:
                m0 cache = (m0) this.target;
                com.google.firebase.inappmessaging.internal.k0 value = (com.google.firebase.inappmessaging.internal.k0) item;
                // Each emission replaces c with a Maybe of the newest k0 value, so earlier values
                // are not kept. Maybe.just throws NullPointerException for a null item.
                cache.c = io.reactivex.Maybe.just(value);
                return;
        }
    }
}
