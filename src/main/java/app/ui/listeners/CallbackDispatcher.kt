/*
 * Routes callbacks from several RxJava, Volley and Android library interfaces to one target
 * object, chosen by the integer type fixed at construction. Each method casts target, and usually
 * its argument, to the class that its branch expects and then forwards the call, so a target that
 * does not match its type fails with ClassCastException when the callback fires. Only accept, the
 * one-argument apply and the text-change method switch on type. The error listener, the
 * two-argument apply, the predicate and the no-argument method always use one fixed target class.
 * The same number means different things in different methods: 5 feeds the orders adapter in
 * accept but builds the colour-wall stream in apply.
 */
package app.ui.listeners

import android.os.Bundle
import android.os.Parcelable
import android.text.Editable
import android.util.Pair
import android.view.Menu
import android.view.View
import androidx.fragment.app.Fragment
import androidx.paging.PagingData
import androidx.paging.PagingDataAdapter
import com.adyen.checkout.card.ui.AddressFormInput
import com.adyen.checkout.components.ui.view.AdyenSwipeToRevealLayout
import com.adyen.checkout.components.ui.view.AdyenTextInputEditText
import com.norsazo.ar.views.fragments.CameraFragment
import com.norsazo.ar.views.fragments.ColorPickerARFragment
import com.norsazo.entity.colors.TrendsSubCollection
import com.norsazo.persistance.repository.ProductRepository
import com.norsazo.persistance.repository.dao.ColorDao
import com.norsazo.utils.AccountManager
import com.norsazo.utils.HomeVideoHelper
import com.norsazo.utils.StringUtils
import com.norsazo.viewmodels.ColourWallViewModel
import com.norsazo.views.ColourCollectionView
import com.norsazo.views.activities.MainActivity
import com.norsazo.views.fragments.colours.ColourDetailFragment
import com.norsazo.views.fragments.colours.ColourCollectionsFragment
import com.norsazo.views.fragments.colours.ColourOfYearFragment
import com.norsazo.views.fragments.myorders.MyOrdersFragment
import com.norsazo.views.fragments.paintcalculator.PaintEstimateFragment
import com.norsazo.views.fragments.products.ProductDetailFragment
import com.norsazo.views.fragments.producttocolours.AllColorsForProducts
import com.norsazo.views.fragments.stores.interfaces.StoreListListener
import com.android.volley.Response
import com.android.volley.VolleyError
import com.cethar.dcs.duluxcolour.R

class CallbackDispatcher(
    val target: Any,
    val type: Int
) : AdyenTextInputEditText.b_2, AdyenSwipeToRevealLayout.b_2, io.reactivex.functions.BiFunction<Any, Any, Any>,
    io.reactivex.functions.Consumer<Any>, com.google.android.gms.maps.a_2.b_2,
    com.google.android.datatransport.runtime.synchronization.a_2.a_3, io.reactivex.functions.Function<Any, Any>,
    Response.ErrorListener, io.reactivex.functions.Predicate<Any> {

    /**
     * Type 1 forwards only the target and drops the edited text, while every other type passes the
     * text to AddressFormInput together with the target.
     */
    override fun i(editable: Editable?) {
        when (type) {
            1 -> com.adyen.checkout.bcmc.h_2.i(target as com.adyen.checkout.bcmc.h_2)
            else -> AddressFormInput.g(target as AddressFormInput, editable)
        }
    }

    override fun accept(t: Any) {
        when (type) {
            0 -> CameraFragment.onColorsLoaded(target as CameraFragment, t as List<Nothing>?)
            1 -> ColorPickerARFragment.onColorsLoaded(target as ColorPickerARFragment, t as List<Nothing>?)
            // The subscription branch ignores the emitted value and only signals that the
            // subscription happened.
            2 -> (target as AccountManager.SubscriptionListener).onSubscribed()
            3 -> {
                val fragment = target as ColourCollectionsFragment
                val list = t as List<*>?
                if (!StringUtils.isEmpty(list) && fragment.activity != null) {
                    val activity = fragment.activity as MainActivity
                    val menu: Menu? = activity.optionsMenu
                    if (menu != null) {
                        menu.findItem(R.id.action_home_video)
                            .setVisible(HomeVideoHelper(activity).isVideoAvailable())
                    }
                }
                // This runs whether or not the list was empty or the menu was updated; a detached
                // fragment has no activity to tell.
                if (fragment.sourceScreen == 2) {
                    (fragment.activity as MainActivity?)?.onCollectionsLoaded()
                }
            }
            4 -> {
                val fragment = target as ColourOfYearFragment
                // One view is appended per sub-collection, in list order, after any views already
                // in the container, and each view is laid out in five columns.
                for (collection in t as List<TrendsSubCollection>) {
                    val groupView = ColourCollectionView(fragment.context)
                    groupView.setColumnSpanCount(5)
                    groupView.bind(fragment, collection.name, collection.colours)
                    // A collection with a null or empty name still shows its colours, but its
                    // title row is hidden.
                    if (collection.name == null || collection.name.isEmpty()) {
                        groupView.binding.title.visibility = View.GONE
                    }
                    fragment.binding.collectionsContainer.addView(groupView)
                }
            }
            5 -> {
                val fragment = target as MyOrdersFragment
                (fragment.ordersAdapter as PagingDataAdapter<Any, *>)
                    .submitData(fragment.lifecycle, t as PagingData<Any>)
            }
            6 -> (target as PaintEstimateFragment).showAddToCartError(t as Throwable)
            7 -> {
                val fragment = target as ProductDetailFragment
                // The pair must hold an Int position and an ArrayList. For example, Pair(2, list)
                // opens the detail screen on the third colour of that list.
                val pair = t as Pair<*, *>
                val first = pair.first as Int
                val second = pair.second as List<*>
                val colourFragment: Fragment = ColourDetailFragment()
                val bundle = Bundle()
                bundle.putInt("selectedPosition", first)
                bundle.putParcelableArrayList("colorList", second as ArrayList<Parcelable>)
                bundle.putString("collectionId", fragment.collectionId)
                bundle.putInt("idea_id_key", fragment.ideaId)
                bundle.putString("idea_name_key", fragment.ideaName)
                // Both extra buttons on the detail screen are disabled when it is opened from a
                // product.
                bundle.putBoolean("IsMoreColorButtonEnabled", false)
                bundle.putBoolean("IsRecentColorButtonEnabled", false)
                colourFragment.arguments = bundle
                (fragment.activity as MainActivity).openFragment(colourFragment)
            }
            8 -> AllColorsForProducts.getCollectionSuccess(target as AllColorsForProducts, t as List<Nothing>?)
            9 -> (target as StoreListListener).onStoresLoaded(t as List<Nothing>?)
            else -> {
                (target as com.google.firebase.inappmessaging.internal.m0).c =
                    io.reactivex.Maybe.empty<com.google.firebase.inappmessaging.internal.k0>()
            }
        }
    }

    /**
     * Ignores type, so every Volley error is wrapped and handed to the same target class.
     */
    override fun onErrorResponse(throwable: VolleyError?) {
        (target as com.lorrovia.sdk.ubform.net.http.l).a(com.lorrovia.sdk.ubform.net.http.j(throwable))
    }

    /**
     * Ignores type and merges the two emitted lists through the repository's getAllProducts.
     */
    override fun apply(t: Any, u: Any): Any {
        return ProductRepository.getAllProducts(
            target as ProductRepository,
            t as List<Nothing>?,
            u as List<Nothing>?
        )
    }

    override fun k(): Any {
        return (target as com.google.android.datatransport.runtime.scheduling.persistence.c_2).l()
    }

    override fun apply(value: Any): Any {
        when (type) {
            5 -> {
                val viewModel = target as ColourWallViewModel
                val colorWallCount = value as ColorDao.ColorWallCount
                // A null column count throws here. The loop adds one source per started group of
                // three columns: 7 gives i = 0, 1 and 2 (0, 3 and 6 are below 7), so three
                // sources, and 0 gives no sources at all.
                val count = colorWallCount.columnCount!!
                val sources = ArrayList<io.reactivex.Observable<*>>()
                // One colour wall source per three columns
                var i = 0
                while (i * 3 < count) {
                    sources.add(viewModel.colorRepository.getColourWall(i))
                    i++
                }
                // Zip emits only once every colour-wall source has produced an item. The work runs
                // on the io scheduler and results arrive on the main thread.
                return io.reactivex.Observable.zip(
                    sources,
                    androidx.core.app.FunctionDispatcher(viewModel, 2)
                )
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            }
            9 -> {
                // A Throwable that is not an Exception, including null, is wrapped in a
                // RuntimeException so that the target always receives an Exception. The empty
                // Maybe then completes the stream without a value.
                val exception = value as Throwable?
                if (exception is Exception) {
                    (target as com.google.android.gms.tasks.k).a(exception)
                } else {
                    (target as com.google.android.gms.tasks.k).a(RuntimeException(exception))
                }
                return io.reactivex.Maybe.empty<Any>()
            }
        }
        // Every type other than 5 and 9 ignores the value and returns the target itself.
        return target as com.google.internal.firebase.inappmessaging.v1.b_2
    }

    /**
     * The target is the event name. ON_FOREGROUND can match at once through the campaign's own
     * check. Otherwise the triggers are scanned in order and the first one whose either string
     * form equals the event returns true.
     */
    override fun test(value: Any): Boolean {
        val event = target as String
        val campaign = value as com.google.internal.firebase.inappmessaging.v1.b_2
        if (event == "ON_FOREGROUND" && campaign.D()) {
            return true
        }
        for (trigger in campaign.G() as com.google.protobuf.w.c_2<com.google.firebase.inappmessaging.g>) {
            if (trigger.B().toString() == event || trigger.A().B() == event) {
                io.grpc.w.q(String.format("The event %s is contained in the list of triggers", event))
                return true
            }
        }
        return false
    }
}
