/*
 * Routes callbacks from many unrelated screens, adapters, repositories and messaging helpers
 * through one class, where caseId picks the handler and target is cast to the type that handler
 * expects. accept and apply switch on caseId; i switches on it for text edits; onAction,
 * onStoresLoaded, f and onColorClicked ignore it and always cast target to a single type. The two
 * fields are set once and never changed, and every handler changes only the target or the objects
 * it reaches. A caller must pair each caseId with a target of the matching type, or the cast
 * throws ClassCastException when the callback fires.
 */
package androidx.core.view.inputmethod

import common.support.runtime.helpers.internal.callbacks.BoundCallback
import common.support.runtime.helpers.internal.callbacks.BoundConsumer
import common.support.runtime.helpers.internal.callbacks.BoundObserver
import common.support.runtime.helpers.internal.enums.EnumHelper

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.text.Editable
import android.util.Pair
import android.view.View

import com.adyen.checkout.card.ui.AddressFormInput
import com.adyen.checkout.components.ui.view.AdyenTextInputEditText
import com.norsazo.adapters.ProductsToColorAdapter
import com.norsazo.adapters.ColorPillarAdapter
import com.norsazo.analytics.AnalyticsManager
import com.norsazo.analytics.EventTracker
import com.norsazo.ar.views.fragments.CameraFragment
import com.norsazo.ar.views.fragments.ColorPickerARFragment
import com.norsazo.ar.views.fragments.ThrowableConsumer
import com.norsazo.ar.views.fragments.TargetCallback
import com.norsazo.ar.views.fragments.UiUpdateConsumer
import com.norsazo.datamigrators.MarketDataProcessor
import com.norsazo.datamigrators.MigrationCallback
import com.norsazo.datamigrators.MigrationConsumer
import com.norsazo.entity.colors.Color
import com.norsazo.entity.colors.TrendsCollection
import com.norsazo.entity.feedback.Feedback
import com.norsazo.entity.myidea.MyIdeaName
import com.norsazo.framework.base.SimpleSearchEditText
import com.norsazo.network.RetryWithDelay
import com.norsazo.persistance.SharedPreferenceManager
import com.norsazo.persistance.repository.MyIdeaNameRepository
import com.norsazo.persistance.repository.RoomTypeRepository
import com.norsazo.persistance.repository.SurfaceUsageRepository
import com.norsazo.persistance.repository.RepositoryTask
import com.norsazo.persistance.repository.RepositoryConsumer
import com.norsazo.persistance.repository.productstocolor.ProductsToColorCallback
import com.norsazo.utils.LorroviaUtils
import com.norsazo.utils.ImageUtils
import com.norsazo.utils.StringUtils
import com.norsazo.utils.DialogManager
import com.norsazo.utils.UtilsCallback
import com.norsazo.utils.UtilsConsumer
import com.norsazo.viewmodels.fragmentviewmodel.TrendsViewModel
import com.norsazo.views.ColourListDialog
import com.norsazo.views.activities.MainActivity
import com.norsazo.views.fragments.TrendsFragment
import com.norsazo.views.fragments.colours.ColourDetailFragment
import com.norsazo.views.fragments.colours.ColourPillarFragment
import com.norsazo.views.fragments.colours.ColourOfYearFragment
import com.norsazo.views.fragments.myideas.IdeaDetailFragment
import com.norsazo.views.fragments.myideas.MyIdeasListFragment
import com.norsazo.views.fragments.paintcalculator.PaintEstimateFragment
import com.norsazo.views.fragments.products.ProductDetailFragment
import com.norsazo.views.fragments.products.ProductFilterHost
import com.norsazo.views.fragments.products.ProductsCallback
import com.norsazo.views.fragments.shoppingcart.ShoppingCartFragment
import com.norsazo.views.fragments.stores.StoreListFragment
import com.norsazo.views.fragments.stores.StoreMapFragment
import com.norsazo.views.fragments.stores.StoreSearchFragment
import com.norsazo.views.fragments.stores.interfaces.StoresListener
import com.norsazo.views.fragments.stores.utils.EventBus
import com.cethar.dcs.duluxcolour.R
import com.google.firebase.inappmessaging.internal.a0
import com.google.firebase.inappmessaging.internal.g

import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.ArrayList
import java.util.Collections
import java.util.HashSet
import java.util.concurrent.TimeUnit

import retrofit2.HttpException

/**
 * Shared callback implementation: [caseId] selects which handler runs and
 * [target] is the object that handler works on.
 */
class SharedCallback(
    @JvmField val target: Any,
    @JvmField val caseId: Int
):
    AdyenTextInputEditText.b_2,
    io.reactivex.functions.Consumer<Any>,
    ColorPillarAdapter.OnColorClickListener,
    ProductsToColorAdapter.ProductsToColorListener,
    StoresListener,
    SimpleSearchEditText.SearchActionListener,
    com.google.firebase.crashlytics.internal.analytics.a_2,
    io.reactivex.functions.Function<Any, Any> {

    /**
     * Runs the side effect chosen by caseId for one emitted value. Cases 0 to 12 each expect their
     * own target type, and any other caseId falls through to the last branch.
     */
    override fun accept(value: Any){
        when(caseId) {
            // The cast to a list type checks only that value is a List at run time. Element types
            // are erased, so the static handler gets the list as it is.
            0 -> CameraFragment.handleResults(target as CameraFragment, value as List<Nothing>)
            1 -> ColorPickerARFragment.handleColours(target as ColorPickerARFragment, value as List<Nothing>)
            2 -> {
                target as LorroviaUtils
                // A null list and an empty list both end with no call, so preloading is only asked
                // for when there is at least one form id.
                val feedbackList: List<Feedback>? = value as List<Feedback>?
                feedbackList?.let{
                    if (feedbackList.isNotEmpty()) {
                        val ids: MutableList<String> = arrayListOf()
                        // Ids keep the feedback order and are not deduplicated, so two entries
                        // with the same passiveFormId send that id twice.
                        feedbackList.forEach { feedback: Feedback -> ids.add(feedback.passiveFormId) }
                        // Nothing is preloaded while the target's nullable helper is unset.
                        target.lorrovia?.preloadFeedbackForms(ids)
                    }
                }
            }
            3 -> {
                target as TrendsFragment
                // The new item list is stored before the trends chain starts, so the handlers
                // further down see it already in place.
                target.itemList = value as List<Nothing>
                val viewModel: TrendsViewModel = target.viewModel
                // Each emission of allTrends is mapped through the view model's dispatcher with
                // caseId 3, and the inner observables are merged by flatMap.
                val trends = viewModel.trendsRepository.allTrends.flatMap(androidx.core.app.FunctionDispatcher(viewModel, 3) as io.reactivex.functions.Function<Any, Observable<Any>>)
                val withNext = trends.doOnNext(UiUpdateConsumer(target, 2))
                // Adding the subscription to the fragment's composite disposable lets it be
                // cancelled together with the fragment's other streams. Errors are first handed to
                // ThrowableConsumer(9).
                target.compositeDisposable.add(
                    withNext.doOnError(ThrowableConsumer(9)).subscribe()
                )
            }
            4 -> {
                target as ColourDetailFragment
                val variables = value as List<Nothing>
                // A fresh dialog is made on each call and kept on the fragment. Any dialog already
                // stored there is simply overwritten.
                target.colourListDialog = ColourListDialog()
                target.colourListDialog.show(target.fragmentManager, target, variables)
                // Registering the dialog with the DialogManager singleton makes it reachable from
                // outside the fragment as well.
                DialogManager.getInstance().addDialogFragment(target.colourListDialog)
            }
            5 -> {
                target as ColourOfYearFragment
                // With a null collection the whole branch is skipped, so the views are left
                // unchanged.
                val trendsCollection = value as TrendsCollection?
                if (trendsCollection != null) {
                    trendsCollection.imageDetailFilepath?.let {
                        // Every slash becomes a dash before the image lookup, so "a/b/c.png" is
                        // looked up as "a-b-c.png".
                        val filepath: String = it.replace("/".toRegex(), "-")
                        val drawable: BitmapDrawable? = ImageUtils.getBitmapDrawable(target.context, filepath)
                        // When no drawable is found, the banner keeps whatever image it had.
                        drawable?.let {
                            target.binding.bannerImage.setImageDrawable(it)
                        }
                    }
                    // Analytics receives a one-element list holding the collection id and the
                    // number 1.
                    val list = Collections.singletonList(
                        AnalyticsManager.CollectionItem(trendsCollection.colorCollectionId, 1)
                    )
                    // getInstance is called only for its side effect, because its return value is
                    // dropped before the static tracking call.
                    AnalyticsManager.getInstance(target.context)
                    AnalyticsManager.trackCollectionView(target.context, list, trendsCollection.displayName, "")
                    target.binding.titleText.text = trendsCollection.displayName
                    target.binding.descriptionText.text = trendsCollection.displayDescription
                    target.setUpViews()
                    // The banner colour is read from a private preferences file, with null as the
                    // default when the key is absent.
                    target.bannerColour =
                        SharedPreferenceManager(target.context, "norsazo_configurations", Context.MODE_PRIVATE).getString(
                            "bannerColour",
                            null
                        )
                    // The colour lookup runs only for a non-null, non-empty value. The LiveData
                    // observer is bound to viewLifecycleOwner, so it stops receiving updates once
                    // the fragment's view is destroyed.
                    if (target.bannerColour != null && !target.bannerColour.isEmpty()) {
                        target.viewModel.colourRepository.getColorDetails(target.bannerColour).observe(
                            target.viewLifecycleOwner,
                            BoundObserver(target, 3)
                        )
                    }
                    // doOnNext sits before defaultIfEmpty, so BoundConsumer(target, 4) never sees
                    // the empty default list. That list is emitted only when the trend colour
                    // stream completes without any items.
                    target.compositeDisposable.add(
                        target.viewModel.getTrendColours(trendsCollection.trendCollectionId)
                            .doOnNext(BoundConsumer(target, 4))
                            .defaultIfEmpty(ArrayList())
                            .subscribe()
                    )
                }
            }
            6 -> {
                target as MyIdeasListFragment
                // Before any navigation, a select_content event is logged with the idea id and the
                // content type project_create.
                val myIdea = value as MyIdeaName
                val bundle = Bundle()
                bundle.putString(
                    "item_id",
                    myIdea.ideaId.toString()
                )
                bundle.putString(
                    "content_type",
                    "project_create"
                )
                EventTracker.getInstance().logEvent(
                    bundle,
                    "select_content"
                )
                // Request code 101 means another fragment asked for an idea. The idea goes back as
                // a Parcelable extra with RESULT_OK, and the back stack is then popped.
                // targetFragment!! throws if no target fragment was set.
                if (target.targetRequestCode == 101) {
                    val mBundle = Bundle()
                    mBundle.putParcelable("idea_key", myIdea)
                    target.targetFragment!!
                        .onActivityResult(target.targetRequestCode, Activity.RESULT_OK, Intent().putExtras(mBundle))
                    if (target.fragmentManager != null) {
                        target.fragmentManager!!.popBackStack()
                    }
                } else {
                    // When a submit listener is present, the idea is first published on the
                    // EventBus subject and only then is the listener notified.
                    if (target.submitListener != null) {
                        EventBus.getInstance().ideaSelected.onNext(myIdea)
                        target.submitListener!!.onSubmitButtonClicked()
                    } else {
                        // Otherwise the idea's fields are copied one by one into arguments for a
                        // new IdeaDetailFragment.
                        val mBundle = Bundle()
                        mBundle.putInt("idea_key", myIdea.ideaId)
                        mBundle.putString("idea_name_key", myIdea.ideaName)
                        mBundle.putString("idea_desc_key", myIdea.ideaDesc)
                        mBundle.putString("idea_space_key", myIdea.spaceId)
                        mBundle.putLong("idea_date_key", myIdea.timeStamp)
                        // A null activity skips navigation. A non-null activity that is not a
                        // MainActivity makes the cast throw.
                        if (target.activity as MainActivity? != null) {
                            (target.activity as MainActivity).loadFragment(
                                IdeaDetailFragment().apply {
                                    arguments = mBundle
                                },
                                "WITHOUT_NEW_IDEA_CREATION"
                            )
                        }
                    }
                }
            }
            7 -> {
                target as PaintEstimateFragment
                // Cases 7, 8 and 10 ignore the value and only show the progress bar on their
                // fragment.
                target.binding.progressLayout.progressBar.visibility = View.VISIBLE
            }
            8 -> {
                target as ProductDetailFragment
                target.binding.progressLayout.progressBar.visibility = View.VISIBLE
            }
            9 -> {
                target as ProductFilterHost
                // The filters are set first. Then six repository reads start together, each
                // running on the io scheduler and delivering on the main thread to its own
                // callback on the same target. They run independently, so the callbacks may arrive
                // in any order.
                target.setFilters(value as List<Nothing>)
                target.compositeDisposable.addAll(
                    RoomTypeRepository.getInstance(target.viewModel.application).allRoomTypes
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSuccess(TargetCallback(target, 10))
                        .subscribe(),
                    SurfaceUsageRepository.getInstance(target.viewModel.application).allSurfaceTypes
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSuccess(MigrationConsumer(target, 9))
                        .subscribe(),
                    target.viewModel.productRepository.allSheenTypes
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSuccess(ProductsCallback(target, 1))
                        .subscribe(),
                    target.viewModel.productRepository.allSubCatagoriesProducts
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSuccess(RepositoryConsumer(target, 6))
                        .subscribe(),
                    target.viewModel.productRepository.allLocationsProducts
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSuccess(UtilsCallback(target, 7))
                        .subscribe(),
                    target.viewModel.productRepository.allProductTypes
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSuccess(UtilsConsumer(target, 9))
                        .subscribe()
                )
            }
            10 -> {
                target as ShoppingCartFragment
                target.binding.progressLayout.progressBar.visibility = View.VISIBLE
            }
            11 -> {
                target as StoreListFragment
                // The whole store list is replaced and not merged, then the list view is
                // refreshed.
                target.storeList = value as List<Nothing>
                target.updateStoreList()
            }
            12 -> {
                // Stores the value, null included, on the target's field d. The last branch of
                // apply builds SharedCallback(cacheClient, 12), so each campaign value read from
                // storage passes through here.
                target as g
                target.d = value as com.google.internal.firebase.inappmessaging.v1.sdkserving.e?
            }
            else -> {
                // Gathers one id for each campaign in D(), then passes the stored impressions and
                // those ids to a completable step.
                target as a0
                val campaigns = value as com.google.internal.firebase.inappmessaging.v1.sdkserving.e
                val impressionStorage = target.g
                val impressionIds = HashSet<String>()
                // Each campaign gives one id: from H() when E() matches 1 by EnumHelper.isSame,
                // and from C() otherwise. The HashSet merges duplicate ids.
                for (campaign in campaigns.D()) {
                    impressionIds.add(
                        if (EnumHelper.isSame(campaign.E(), 1)) campaign.H().B() else campaign.C().B()
                    )
                }
                io.grpc.w.q("Potential impressions to clear: " + impressionIds.toString())
                // When storage yields nothing, w.c is used instead, so the completable step still
                // runs.
                val storedImpressions = impressionStorage.a()
                    .defaultIfEmpty(com.google.firebase.inappmessaging.internal.w.c)
                storedImpressions.flatMapCompletable(
                    androidx.room.f_2(6, impressionStorage, impressionIds)
                ).subscribe()
            }
        }
    }

    /**
     * Returns the value chosen by caseId. Cases 4 to 8 are handled by their own branches, and
     * every other caseId goes to the last branch.
     */
    override fun apply(value: Any): Any{
        return when(caseId){
            4 -> MarketDataProcessor.onMarketDataChecked(target as MarketDataProcessor, value as Boolean?)
            5 -> {
                target as RetryWithDelay
                val throwable = value as Throwable?
                if (throwable is HttpException && throwable.code() == 409 && ++target.retryCount <= 5) {
                    val unit = TimeUnit.MILLISECONDS
                    val scheduler = Schedulers.computation()
                    if (unit == null) {
                        throw NullPointerException("unit is null")
                    }
                    if (scheduler == null) {
                        throw NullPointerException("scheduler is null")
                    }
                    // Math.max(0L, 200L) gives 200, so the returned Flowable emits once after 200
                    // ms on the computation scheduler.
                    Flowable.timer(
                        Math.max(0L, 200L),
                        unit,
                        scheduler
                    )
                } else {
                    // Every error that is not retried is passed through unchanged as an error
                    // Flowable. This covers other HTTP codes, non-HTTP throwables and exhausted
                    // retries.
                    if (throwable == null) {
                        throw NullPointerException("throwable is null")
                    }
                    Flowable.error<Any>(throwable)
                }
            }
            6 -> MyIdeaNameRepository.processIdeaNames(target as MyIdeaNameRepository, value as List<Nothing>)
            7 -> {
                target as String
                // Here target is a colour uid. The list is rebuilt with indices 0, 3, 6… first,
                // then 1, 4, 7…, then 2, 5, 8…. For seven colours c0 to c6 the result is c0 c3 c6
                // c1 c4 c2 c5. If c4 matches, its index is 1, the middle bucket holds 1 colour at
                // that point and (7 + 2) / 3 = 3, so position = 4, which is c4's index in the
                // result.
                val colors = value as List<Color>
                val frontColor: MutableList<Color> = ArrayList()
                val middleColor: MutableList<Color> = ArrayList()
                val endColor: MutableList<Color> = ArrayList()
                var position = 0
                for (n in colors.indices) {
                    val color = colors[n]
                    val index = n % 3
                    // The comparison ignores case. Kotlin's equals with ignoreCase returns false
                    // for a null uid.
                    if (target.equals(color.uid, ignoreCase = true)) {
                        // Position of the matching uid in the rebuilt list: the front bucket
                        // ends up with (size + 2) / 3 colours and the middle with (size + 1) / 3. If
                        // several colours match, the last one wins; with no match the position
                        // stays 0.
                        position = if (index == 0) frontColor.size else if (index == 1) middleColor.size + (colors.size + 2) / 3 else endColor.size + (colors.size + 2) / 3 + (colors.size + 1) / 3
                    }
                    if (index == 0)
                        frontColor.add(color)
                    else if (index == 1)
                        middleColor.add(color)
                    else if (index == 2)
                        endColor.add(color)
                }
                frontColor.addAll(middleColor)
                frontColor.addAll(endColor)
                // android.util.Pair holds the position first and the reordered list second.
                Pair(position, frontColor)
            }
            8 -> {
                target as TrendsViewModel
                val productIds = value as List<Nothing>
                // Observable.zip over no sources would complete without emitting, so an empty id
                // list instead gives a single empty list.
                return if (productIds.size > 0) Observable.zip(target.getProducts(productIds), androidx.room.ZipToListFunction(1)) else Observable.just(ArrayList<Any>())
            }
            else -> {
                // Builds the in-app messaging campaign stream for a triggering event,
                // either straight from the service or from the cache first.
                target as a0
                val triggeringEvent = value as String?
                val cacheClient = target.c
                // The cache client is read first. Storage is read only if the cache is empty,
                // through switchIfEmpty further down.
                val cachedCampaigns = Maybe.fromCallable(com.google.firebase.inappmessaging.internal.e(cacheClient))
                val storageClient = cacheClient.a
                val parser = com.google.internal.firebase.inappmessaging.v1.sdkserving.e.F()
                val storedCampaigns = Maybe.fromCallable(RepositoryTask(3, storageClient, parser))
                // Each campaign read from storage goes through accept case 12 on the cache client
                // before moving downstream.
                val cachingStored = storedCampaigns.doOnSuccess(SharedCallback(cacheClient, 12))
                val cachedOrStored = cachedCampaigns.switchIfEmpty(cachingStored)
                val filtered = cachedOrStored.filter(androidx.room.a0(cacheClient, 18))
                val withErrorConsumer = filtered.doOnError(UiUpdateConsumer(cacheClient, 12))
                val withSuccessCallback = withErrorConsumer.doOnSuccess(ThrowableConsumer(11))
                // Cache errors are consumed, and onErrorResumeNext turns the read into an empty completion so the
                // fallback fetch still runs.
                val cacheRead = withSuccessCallback.doOnError(ThrowableConsumer(7)).onErrorResumeNext(Maybe.empty())
                val fetchedCallback = UtilsCallback(target, 10)
                val campaignCallback = BoundCallback(target, 12)
                val triggerCallback = ProductsToColorCallback(4, target, triggeringEvent)
                val emptyCallback = MigrationCallback(5)
                val campaignHandler = com.google.firebase.inappmessaging.internal.y(
                    target,
                    triggeringEvent,
                    campaignCallback,
                    triggerCallback,
                    emptyCallback
                )
                // Impression errors are passed to ThrowableConsumer(11) and then replaced by
                // b_2.C(), as an empty result is, so the fetch further down always gets one value.
                val impressions = target.g.a().doOnError(ThrowableConsumer(11))
                    .defaultIfEmpty(com.google.internal.firebase.inappmessaging.v1.sdkserving.b_2.C())
                    .onErrorResumeNext(Maybe.just(com.google.internal.firebase.inappmessaging.v1.sdkserving.b_2.C()))
                val installationId = Maybe.create(
                    ProductsToColorCallback(5, target.m.id, target.o)
                )
                // The two Maybes built from target.m are combined by h_2(6), and their result is
                // observed on the scheduler in target.f.a.
                val installationData = Maybe.zip(
                    installationId,
                    Maybe.create(ProductsToColorCallback(5, target.m.a(), target.o)),
                    androidx.room.h_2(6)
                ).observeOn(target.f.a)
                val serviceFetch = androidx.privacysandbox.ads.adservices.java.internal.CallbackDispatcher(6, target, installationData)
                val testDeviceHelper = target.k
                val result: Flowable<*>
                // When testDeviceHelper.c is true, the fetch is forced only for the
                // "ON_FOREGROUND" event, and a null triggeringEvent throws at !!. Otherwise
                // testDeviceHelper.b alone decides.
                if (if (testDeviceHelper.c) triggeringEvent!!.equals("ON_FOREGROUND") else testDeviceHelper.b) {
                    io.grpc.w.r(
                        String.format(
                            "Forcing fetch from service rather than cache. Test Device: %s | App Fresh Install: %s",
                            target.k.b,
                            target.k.c
                        )
                    )
                    // The forced path never reads the cache and never passes fetched campaigns to
                    // fetchedCallback.
                    val fetched = impressions.flatMap(serviceFetch as io.reactivex.functions.Function<Any, Maybe<Any>>)
                    val handled = fetched.flatMap(campaignHandler)
                    result = handled.toFlowable()
                } else {
                    io.grpc.w.q("Attempting to fetch campaigns using cache")
                    val fetched = impressions.flatMap(serviceFetch as io.reactivex.functions.Function<Any, Maybe<Any>>)
                    // On the cache path the service is contacted only when cacheRead is empty,
                    // including after a swallowed cache error. Fetched campaigns then go to
                    // UtilsCallback(target, 10).
                    val fetchedAndCached = fetched.doOnSuccess(fetchedCallback)
                    val cacheOrFetched = cacheRead.switchIfEmpty(fetchedAndCached)
                    // Both paths end in the same campaign handler and are turned into a Flowable.
                    val handled = cacheOrFetched.flatMap(campaignHandler)
                    result = handled.toFlowable()
                }
                result
            }
        }
    }

    /**
     * Branches on the enum's ordinal, so reordering the Action constants changes which action
     * clears and which closes. Ordinals other than 2 and 3 do nothing.
     */
    override fun onAction(action: SimpleSearchEditText.SearchActionListener.Action){
        target as StoreSearchFragment
        when (action.ordinal) {
            3 -> {
                target.binding.searchInput.setText("")
            }
            2 -> {
                StringUtils.hideKeyboard(target.binding.searchInput)
                // If results or the empty state are showing, they are hidden and the user stays on
                // the screen. Otherwise back is pressed. hostContext must be an Activity, and both
                // views must exist, because !! throws otherwise.
                if (target.binding.resultsLayout.visibility == View.VISIBLE || target.binding.emptyLayout.visibility == View.VISIBLE) {
                    target.binding.searchInput.clearFocus()
                    (target.hostContext as Activity).findViewById<View>(R.id.rvSearchResults)!!.visibility = View.GONE
                    (target.hostContext as Activity).findViewById<View>(R.id.llEmptyView)!!.visibility = View.GONE
                } else {
                    (target.hostContext as Activity).onBackPressed()
                }
            }
        }
    }

    /**
     * The incoming list replaces the fragment's stores before they are drawn on the map.
     */
    override fun onStoresLoaded(stores: List<Any?>) {
        target as StoreMapFragment
        target.stores = stores
        target.showStores()
    }

    /**
     * Forwards the bundle unchanged to f on the target's field b.
     */
    override fun f(bundle: Bundle?) {
        target as com.google.firebase.crashlytics.a_2
        target.b.f(bundle)
    }

    /**
     * caseId 1 and 2 pick the two named handlers, and any other value takes the last branch. A
     * null editable becomes the string "null" through toString.
     */
    override fun i(editable: Editable?) {
        when (caseId) {
            // The text is written into the component's i.b, then h() runs, then the error on c.h
            // is cleared.
            1 -> {
                target as com.adyen.checkout.bacs.k
                val component = target.component as com.adyen.checkout.bacs.a_2
                component.i.b = editable.toString()
                target.h()
                target.c.h.error = null
            }
            2 -> {
                AddressFormInput.d(target as AddressFormInput, editable)
            }
            else -> {
                // The text is written into d.b, and d is passed to the component's n before the
                // error on c.e is cleared.
                target as com.adyen.checkout.giftcard.h_2
                target.d.b = editable.toString()
                val component = target.component as com.adyen.checkout.giftcard.a_2
                component.n(target.d)
                target.c.e.error = null
            }
        }

    }

    /**
     * Forwards all three arguments unchanged to the fragment's own onColorClicked.
     */
    override fun onColorClicked(color: Color?, position: Int, colors: ArrayList<Color>?) {
        target as ColourPillarFragment
        target.onColorClicked(color, position, colors)
    }

}
