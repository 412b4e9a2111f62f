/*
 * Routes callbacks from RxJava, Firebase, Google libraries and UI animation into screens and
 * repositories through one class that implements many listener interfaces. Each method casts the
 * stored target to the one type it expects, so an instance only works for the interface method
 * that matches the object it was built with. A mismatch throws ClassCastException. Only accept and
 * apply read the type code to pick a branch, and the other callbacks ignore it. Both fields are
 * final, so an instance holds nothing beyond its target and type.
 */
package com.norsazo.persistance.repository;

import app.core.util.BundleBuilder;
import shared.app.common.util.ui.tasks.runnables.DelayedTask;

import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.norsazo.adapters.ItemsAdapter;
import com.norsazo.adapters.OptionsAdapter;
import com.norsazo.adapters.SelectionAdapter;
import com.norsazo.analytics.AnalyticsHelper;
import com.norsazo.entity.colors.TrendsCollection;
import com.norsazo.entity.myidea.MyIdeaName;
import com.norsazo.framework.base.SimpleEditText;
import com.norsazo.utils.StringUtils;
import com.norsazo.utils.RxHelper;
import com.norsazo.viewmodels.fragmentviewmodel.LoginViewModel;
import com.norsazo.views.activities.MainActivity;
import com.norsazo.views.fragments.CameraFragment;
import com.norsazo.views.fragments.ItemsFragment;
import com.norsazo.views.fragments.OptionsFragment;
import com.norsazo.views.fragments.login.LoginFragment;
import com.norsazo.views.fragments.myideas.IdeaDetailFragment;
import com.norsazo.views.fragments.paintcalculator.PaintCalculatorFragment;
import com.norsazo.views.fragments.paintcalculator.PaintEstimateFragment;
import com.norsazo.views.fragments.products.ProductsFragment;
import com.norsazo.views.fragments.products.SubcategoryFragment;
import com.norsazo.views.fragments.stores.StoresFragment;
import com.google.android.datatransport.runtime.scheduling.persistence.n;
import com.google.android.datatransport.runtime.synchronization.a_2;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.f0;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;

// Shared callback whose behaviour is chosen by the type passed at construction.
public final class MultiActionHandler implements io.reactivex.functions.Function, com.norsazo.utils.AnimationUtils.Callback, SelectionAdapter.Listener, a_2.a_3, n.a_2, com.google.firebase.crashlytics.internal.breadcrumbs.b_2, com.google.android.gms.tasks.c_2, com.google.android.gms.tasks.g, io.reactivex.functions.Consumer {
    /**
     * Object the callbacks act on. Its runtime class decides which method may be called; for
     * example, an ItemsFragment only suits accept with type 1.
     */
    public final Object target;
    /**
     * Branch selector for accept and apply. accept uses 0 to 7 and treats anything else as stores,
     * while apply uses 0 and 1 and treats anything else as a cursor.
     */
    public final int type;

    public MultiActionHandler(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    /**
     * Takes the target as FirebaseMessaging and the value as f0, then calls f(0L) on the value
     * only when the enabled flag holds, h.a() on it is non-null and its g field is false.
     */
    @Override
    public void a(Object value) {
        FirebaseMessaging messaging = (FirebaseMessaging) this.target;
        f0 topicsSubscriber = (f0) value;
        FirebaseMessaging.a_2 autoInit = messaging.g;
        boolean autoInitEnabled;
        // The explicit flag in c wins when it is set; when it is null, messaging.a.h() decides
        // instead. Both reads happen under the object's lock after a() has run on it.
        synchronized (autoInit) {
            autoInit.a();
            Boolean enabledFlag = autoInit.c;
            autoInitEnabled = enabledFlag != null ? enabledFlag.booleanValue() : messaging.a.h();
        }
        if (autoInitEnabled && topicsSubscriber.h.a() != null) {
            boolean syncScheduled;
            // The g field is read while holding the subscriber's lock, but the call to f(0L) below
            // runs outside that lock.
            synchronized (topicsSubscriber) {
                syncScheduled = topicsSubscriber.g;
            }
            if (!syncScheduled) {
                topicsSubscriber.f(0L);
            }
        }
    }

    @Override
    public void accept(Object value) {
        // Each case casts value differently, so the type must match what the caller emits: lists
        // for 1, 2, 6, 7 and default, MyIdeaName for 3, String for 4 and Throwable for 5. Case 0
        // ignores value.
        switch (this.type) {
            case 0:
                // Reaches the login screen through the view model's fragment and shows its
                // progress view; nothing in this branch hides it again.
                RxHelper.Callback callback = (RxHelper.Callback) this.target;
                ((LoginFragment) ((LoginViewModel) callback).fragment).viewModel.binding.progressView.setVisibility(View.VISIBLE);
                return;
            case 1:
                ItemsFragment itemsFragment = (ItemsFragment) this.target;
                List loadedItems = (List) value;
                // A null or empty result falls through to the empty state below and leaves the
                // current items in the list.
                if (loadedItems != null && loadedItems.size() > 0) {
                    // Old entries are removed so the new load replaces them rather than appending,
                    // and a fresh adapter is then built over the same list object.
                    if (itemsFragment.items != null && itemsFragment.items.size() > 0) {
                        itemsFragment.items.clear();
                    }
                    itemsFragment.items.addAll(loadedItems);
                    itemsFragment.binding.recyclerView.setAdapter(new ItemsAdapter(itemsFragment.items, itemsFragment));
                    itemsFragment.binding.progressView.setVisibility(View.GONE);
                    itemsFragment.binding.recyclerView.setVisibility(View.VISIBLE);
                    return;
                }
                itemsFragment.binding.progressView.setVisibility(View.GONE);
                itemsFragment.binding.recyclerView.setVisibility(View.GONE);
                itemsFragment.binding.emptyView.setVisibility(View.VISIBLE);
                return;
            case 2:
                OptionsFragment optionsFragment = (OptionsFragment) this.target;
                List options = (List) value;
                // Only a non-empty options list installs an adapter; an empty one leaves whatever
                // adapter the list view already has.
                if (!StringUtils.isEmpty(options)) {
                    OptionsAdapter adapter = new OptionsAdapter(options, new com.adyen.checkout.dropin.ui.paymentmethods.e(4, optionsFragment, options));
                    optionsFragment.binding.recyclerView.setAdapter(adapter);
                    return;
                }
                return;
            case 3:
                IdeaDetailFragment ideaFragment = (IdeaDetailFragment) this.target;
                MyIdeaName myIdeaName = (MyIdeaName) value;
                // A different id means the name already belongs to another idea, for example
                // ideaId 5 against a match with id 7, so the user is warned and nothing is saved.
                // The same id means the name is the idea's own, so the rename goes ahead.
                if (myIdeaName.getIdeaId() != ideaFragment.ideaId) {
                    // With no context, as when the fragment is detached, the clash is dropped with
                    // no message.
                    if (ideaFragment.getContext() != null) {
                        ideaFragment.binding.nameEditText.requestFocus();
                        SimpleEditText simpleEditText = ideaFragment.binding.nameEditText;
                        // Moves the cursor to the end of the current text so the user can edit the
                        // name straight away.
                        simpleEditText.setSelection(simpleEditText.getEditableText().toString().length());
                        String existsMessage = ideaFragment.getLocalizedString("workspace_idea_exists");
                        // The message is built from the localized prefix, the clashing name and a
                        // closing quote.
                        Toast.makeText(ideaFragment.getContext(), existsMessage + myIdeaName.getIdeaName() + "'", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    return;
                } else if (!StringUtils.isBlank(ideaFragment.ideaSpace)) {
                    MyIdeaName renamedIdea = new MyIdeaName();
                    renamedIdea.setIdeaName(ideaFragment.binding.nameEditText.getEditableText().toString().trim());
                    renamedIdea.setIdeaDesc(ideaFragment.binding.descEditText.getEditableText().toString().trim());
                    ideaFragment.updateIdeaNameInSpace(ideaFragment.ideaSpace, renamedIdea);
                    return;
                } else {
                    ideaFragment.saveIdeaRename();
                    StringUtils.hideKeyboard(ideaFragment.binding.nameEditText);
                    return;
                }
            case 4:
                PaintCalculatorFragment calculatorFragment = (PaintCalculatorFragment) this.target;
                String totalArea = (String) value;
                // A null or whitespace-only area does nothing, so the estimate screen opens only
                // with a value.
                if (totalArea != null && !totalArea.trim().isEmpty()) {
                    Fragment resultFragment = new PaintEstimateFragment();
                    // The calculator's own arguments bundle is changed and then handed to the
                    // estimate fragment, so both fragments hold the Total Area entry.
                    Bundle arguments = calculatorFragment.getArguments();
                    arguments.putString("Total Area", totalArea);
                    // The analytics item id appends the unit; for example, area 24 becomes 24m².
                    Bundle bundle = BundleBuilder.of("item_id", totalArea + "m²", "content_type", "Calculator|Calculate");
                    AnalyticsHelper.getInstance().logEvent(bundle, "calculating_data_from_paint_calculator");
                    resultFragment.setArguments(arguments);
                    // Request code 100 names the calculator as target fragment of the estimate
                    // screen.
                    resultFragment.setTargetFragment(calculatorFragment, 100);
                    ((MainActivity) calculatorFragment.getActivity()).replaceFragment(resultFragment, PaintEstimateFragment.class.getName());
                    return;
                }
                return;
            case 5:
                PaintEstimateFragment calculationFragment = (PaintEstimateFragment) this.target;
                Throwable error = (Throwable) value;
                calculationFragment.showAddToCartError(error);
                return;
            case 6:
                SubcategoryFragment subcategoryFragment = (SubcategoryFragment) this.target;
                List subcategoryList = (List) value;
                subcategoryFragment.openList("subcategory", subcategoryList);
                return;
            case 7:
                ProductsFragment.onListLoaded((ProductsFragment) this.target, (List) value);
                return;
            // Any type above 7 is treated as a stores list. It must be non-null because size() is
            // called; an empty list hides the view.
            default:
                StoresFragment storesFragment = (StoresFragment) this.target;
                List storeList = (List) value;
                // The list is stored before the size check, so the fragment keeps it even when it
                // is empty.
                storesFragment.stores = storeList;
                if (storeList.size() > 0) {
                    storesFragment.binding.storesView.setVisibility(View.VISIBLE);
                    return;
                } else {
                    storesFragment.binding.storesView.setVisibility(View.GONE);
                    return;
                }
        }
    }

    @Override
    public Object apply(Object value) {
        // Used as a mapping step: cases 0 and 1 return a transformed value, while the default
        // branch only has side effects and returns null.
        switch (this.type) {
            case 0:
                MyIdeaColorsRepository repository = (MyIdeaColorsRepository) this.target;
                List categories = (List) value;
                return MyIdeaColorsRepository.mapCategories(repository, categories);
            case 1:
                TrendsCollection collection = (TrendsCollection) this.target;
                List trendsSubCollectionList = (List) value;
                // A null or empty sub-collection list is replaced by a new ArrayList, so the
                // collection is never left with null there. The same collection object is
                // returned, changed in place.
                if (!StringUtils.isEmpty(trendsSubCollectionList)) {
                    collection.setTrendsSubCollectionList(trendsSubCollectionList);
                } else {
                    collection.setTrendsSubCollectionList(new ArrayList());
                }
                return collection;
            default:
                n eventStore = (n) this.target;
                Cursor cursor = (Cursor) value;
                // Each row gives an int id from column 0 and a string from column 1, and both are
                // passed to n with MAX_RETRIES_REACHED. An empty cursor makes no calls.
                while (cursor.moveToNext()) {
                    int id = cursor.getInt(0);
                    eventStore.n(id, com.google.android.datatransport.runtime.firebase.transport.c_2.a_2.MAX_RETRIES_REACHED, cursor.getString(1));
                }
                return null;
        }
    }

    /**
     * Under the target's lock, stores the breadcrumb in d only while c is a c_2 instance, and in
     * every case forwards it to c.b.
     */
    @Override
    public void b(com.google.firebase.crashlytics.internal.breadcrumbs.a_2 breadcrumb) {
        com.google.firebase.crashlytics.a_2 analyticsProxy = (com.google.firebase.crashlytics.a_2) this.target;
        synchronized (analyticsProxy) {
            if (analyticsProxy.c instanceof com.google.firebase.crashlytics.internal.breadcrumbs.c_2) {
                analyticsProxy.d.add(breadcrumb);
            }
            analyticsProxy.c.b(breadcrumb);
        }
    }

    /**
     * Restores the camera eye icon, then runs DelayedTask with code 6 after 150 ms. The Handler
     * binds to the calling thread's looper, so this must run on a thread that has one, such as the
     * main thread.
     */
    @Override
    public void onFinished() {
        CameraFragment cameraFragment = (CameraFragment) this.target;
        cameraFragment.binding.cameraEyeIcon.setImageDrawable(androidx.core.content.ContextCompat.getDrawable(cameraFragment.getContext(), com.cethar.dcs.duluxcolour.R.drawable.ic_camera_eye));
        new Handler().postDelayed(new DelayedTask(cameraFragment, 6), 150L);
    }

    /**
     * Calls d() on the target's i field and returns null, so callers get no result value.
     */
    @Override
    public Object k() {
        ((com.google.android.datatransport.runtime.scheduling.jobscheduling.i_2) this.target).i.d();
        return null;
    }

    /**
     * Copies the task's outcome into the completion source. When p() is true, the value of l()
     * goes to d; otherwise a non-null k() goes to c; if neither applies, nothing is set. It
     * returns null in every case.
     */
    @Override
    public Object then(com.google.android.gms.tasks.j task) {
        com.google.android.gms.tasks.k completionSource = (com.google.android.gms.tasks.k) this.target;
        ExecutorService executorService = com.google.firebase.crashlytics.internal.common.p0.a;
        if (task.p()) {
            completionSource.d(task.l());
            return null;
        } else if (task.k() != null) {
            completionSource.c(task.k());
            return null;
        } else {
            return null;
        }
    }
}
