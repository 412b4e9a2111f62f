/*
 * Dispatches one RxJava emission to one of nine handlers picked by the constructor index, and each
 * handler casts the shared target and value to the types it needs. The app branches hand loaded
 * data to a fragment callback, open an image viewer through MainActivity, show a colour bottom
 * sheet, or reveal a progress bar. The last two branches work on in-app messaging objects: one
 * displays a message and one collects trigger event names. Only the target and index set at
 * construction are kept between calls.
 */
package com.norsazo.ar.views.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.norsazo.entity.colors.Collection;
import com.norsazo.utils.DialogManager;
import com.norsazo.views.ActivityBottomSheet;
import com.norsazo.views.activities.MainActivity;
import com.norsazo.views.fragments.GalleryFragment;
import com.norsazo.views.fragments.ViewImageFragment;
import com.norsazo.views.fragments.colours.ColourOfYearFragment;
import com.norsazo.views.fragments.products.ProductDetailFragment;
import com.norsazo.views.fragments.shoppingcart.DeliveryAddressFragment;
import com.norsazo.views.fragments.stores.interfaces.StoreListListener;
import com.google.firebase.inappmessaging.FirebaseInAppMessagingDisplay;
import com.google.internal.firebase.inappmessaging.v1.sdkserving.e;

import io.reactivex.functions.Consumer;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

/**
 * Each index expects a specific target type and value type; a mismatch throws ClassCastException
 * at the cast.
 */
public final class FragmentEventConsumer implements Consumer {
    // Selects which callback body runs.
    public final int index;
    public final Object target;

    public FragmentEventConsumer(Object target, int index) {
        this.index = index;
        this.target = target;
    }

    @Override
    public final void accept(Object value) {
        switch (this.index) {
            case 0:
                ArFragment.onItemsLoaded((ArFragment) this.target, (List) value);
                return;
            case 1:
                CameraFragment.onCollectionLoaded((CameraFragment) this.target, (Collection) value);
                return;
            case 2:
                GalleryFragment galleryFragment = (GalleryFragment) this.target;
                // The value is the image path handed to ViewImageFragment under the key
                // "image_path".
                String imagePath = (String) value;
                Bundle bundle = new Bundle();
                bundle.putString("image_path", imagePath);
                // The host activity is cast to MainActivity, so this branch works only when the
                // gallery sits in that activity. A detached fragment gets null from getActivity,
                // and the showFragment call then throws NullPointerException.
                MainActivity mainActivity = (MainActivity) galleryFragment.getActivity();
                ViewImageFragment viewImageFragment = new ViewImageFragment();
                // The arguments are set before showFragment, so the path travels with the new
                // fragment when it is shown.
                viewImageFragment.setArguments(bundle);
                mainActivity.showFragment(viewImageFragment);
                return;
            case 3:
                ColourOfYearFragment colourOfYearFragment = (ColourOfYearFragment) this.target;
                List colours = (List) value;
                ActivityBottomSheet activityBottomSheet = new ActivityBottomSheet();
                // The new sheet is stored on the fragment before anything else, so the
                // DialogManager call below, which reads the field, registers this same instance.
                colourOfYearFragment.bottomSheet = activityBottomSheet;
                activityBottomSheet.showSheet(colourOfYearFragment.getFragmentManager(), colourOfYearFragment, colours);
                DialogManager.getInstance().addDialogFragment(colourOfYearFragment.bottomSheet);
                return;
            case 4:
                ProductDetailFragment productDetailFragment = (ProductDetailFragment) this.target;
                // Cases 4 and 5 ignore the value: any emission only makes the progress bar
                // visible, and nothing in this class hides it again.
                productDetailFragment.binding.progressLayout.progressBar.setVisibility(View.VISIBLE);
                return;
            case 5:
                DeliveryAddressFragment deliveryAddressFragment = (DeliveryAddressFragment) this.target;
                deliveryAddressFragment.binding.progressLayout.progressBar.setVisibility(View.VISIBLE);
                return;
            case 6:
                StoreListListener storeListListener = (StoreListListener) this.target;
                List stores = (List) value;
                // The list goes to the listener as emitted, with no filtering or copying here.
                storeListListener.onStoresLoaded(stores);
                return;
            case 7:
                com.google.firebase.inappmessaging.m inAppMessaging = (com.google.firebase.inappmessaging.m) this.target;
                com.google.firebase.inappmessaging.model.p messageWithTrigger = (com.google.firebase.inappmessaging.model.p) value;
                FirebaseInAppMessagingDisplay firebaseInAppMessagingDisplay = inAppMessaging.e_3;
                // With no display set on the target, the message is dropped and the branch returns
                // without any call.
                if (firebaseInAppMessagingDisplay != null) {
                    com.google.firebase.inappmessaging.model.i_2 message = messageWithTrigger.a;
                    com.google.firebase.inappmessaging.internal.l callbacksFactory = inAppMessaging.a_5;
                    String trigger = messageWithTrigger.b;
                    // A new q is built for each message from the seven fields a to g of
                    // callbacksFactory, plus the message and its trigger string taken from the
                    // same emitted object.
                    firebaseInAppMessagingDisplay.displayMessage(message,
                            new com.google.firebase.inappmessaging.internal.q(callbacksFactory.a, callbacksFactory.b,
                                    callbacksFactory.c, callbacksFactory.d, callbacksFactory.e, callbacksFactory.f,
                                    callbacksFactory.g, message, trigger));
                    return;
                }
                return;
            default:
                com.google.firebase.inappmessaging.internal.b_2 triggerClient = (com.google.firebase.inappmessaging.internal.b_2) this.target;
                e response = (e) value;
                // A HashSet keeps each event name once, even when several conditions name the same
                // event.
                HashSet eventNames = new HashSet();
                Iterator it = response.D().iterator();
                while (it.hasNext()) {
                    // Every entry of response.D() adds the names from all of its G() conditions. A
                    // name that TextUtils.isEmpty reports as empty or null is skipped.
                    for (com.google.firebase.inappmessaging.g condition : (com.google.protobuf.w.c_2<com.google.firebase.inappmessaging.g>) ((com.google.internal.firebase.inappmessaging.v1.b_2) it.next()).G()) {
                        if (!TextUtils.isEmpty(condition.A().B())) {
                            eventNames.add(condition.A().B());
                        }
                    }
                }
                // The size check only passes a text to io.grpc.w.r. The same set goes to
                // triggerClient.c.a whatever its size, so 60 names are all passed on.
                if (eventNames.size() > 50) {
                    io.grpc.w.r("Too many contextual triggers defined - limiting to 50");
                }
                io.grpc.w.q("Updating contextual triggers for the following analytics events: " + eventNames);
                triggerClient.c.a(eventNames);
                return;
        }
    }
}
