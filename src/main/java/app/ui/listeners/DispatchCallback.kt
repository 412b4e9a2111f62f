/*
 * Combines four unrelated callbacks in one class: a vendor-detail result callback, a success
 * listener, an Observable source and a mapping function. Each method reads owner, extra and
 * extraTwo as different types, so an instance must be built with arguments that match the
 * interface it will be called through. showVendorDisclosureDetails fills the disclosure and domain
 * lists of the vendor detail screen. onSuccess uses branch only to choose between forwarding a
 * payment result and an in-app messaging path. subscribe saves a response body to a file and emits
 * the file name. apply tags cart line items and may chain a cart refresh.
 */
package app.ui.listeners

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.core.util.LogUtils
import app.ui.adapters.DisclosuresAdapter
import app.ui.adapters.DomainsAdapter
import app.ui.util.StorageHelper
import com.adyen.checkout.components.model.paymentmethods.PaymentMethod
import com.norsazo.entity.brands.Products
import com.norsazo.model.shoppingcart.cartdetails.ShoppingCart
import com.norsazo.network.FileDownloader
import com.norsazo.viewmodels.fragmentviewmodel.ShoppingCartViewModel
import com.google.android.gms.tasks.OnSuccessListener
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.functions.Function
import io.reactivex.internal.observers.BlockingMultiObserver
import java.io.File
import java.lang.ref.WeakReference
import java.util.ArrayList
import java.util.HashMap
import okhttp3.ResponseBody
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Response

// One callback object whose behaviour in onSuccess is selected by [branch].
class DispatchCallback(private val branch: Int, private val owner: Any?, private val extra: Any?, private val extraTwo: Any?) : VendorDetailFragment.ResultCallback, OnSuccessListener<Any>, ObservableOnSubscribe<Any>, Function<Any, Any> {

    override fun showVendorDisclosureDetails(vendorJson: JSONObject) {
        val fragment = owner as VendorDetailFragment
        // extra is read as the disclosure configuration and extraTwo as the label set. Both may be
        // null at this point, but extraTwo is dereferenced with !! once domains are present.
        val disclosureConfig = extra as JSONObject?
        val vendorLabels = extraTwo as JSONObject?
        val disclosuresAdapter = DisclosuresAdapter(
            vendorJson, fragment.appContext, fragment.uiConfig,
            disclosureConfig
        )
        try {
            if (kotlinx.coroutines.f0.f(vendorJson)) {
                fragment.detailsContainer!!.visibility = View.GONE
            }
            if (!kotlinx.coroutines.f0.f(vendorJson) && vendorJson.has("disclosures")) {
                // The disclosure list is shown only when the array has at least one entry; an
                // empty array leaves the views as they were.
                if (vendorJson.getJSONArray("disclosures").length() > 0
                ) {
                    fragment.detailsContainer!!.visibility = View.VISIBLE
                    fragment.disclosuresTitle!!.visibility = View.VISIBLE
                    fragment.disclosuresList!!.layoutManager = LinearLayoutManager(1)
                    fragment.disclosuresList!!.adapter = disclosuresAdapter
                }
            }
            // Starting from an empty array means a vendor without a "domains" key still reaches
            // the check below with a non-null value.
            var array = JSONArray()
            if (vendorJson.has("domains")) {
                array = vendorJson.getJSONArray("domains")
            }
            if (!kotlinx.coroutines.f0.e(array)) {
                fragment.detailsContainer!!.visibility = View.VISIBLE
                fragment.domainsTitle!!.visibility = View.VISIBLE
                // optString returns a default instead of throwing when the "PCVLSDomainsUsed"
                // label is missing.
                fragment.domainsTitle!!.text = vendorLabels!!.optString("PCVLSDomainsUsed")
                val domainsAdapter = DomainsAdapter(array, vendorLabels!!, fragment.uiConfig)
                fragment.domainsList!!.layoutManager =
                    LinearLayoutManager(1)
                fragment.domainsList!!.adapter = domainsAdapter
            }
        } catch (e: JSONException) {
            // A malformed vendor object is logged under the "VendorDetail" tag and not rethrown.
            // Views changed before the failure stay changed.
            LogUtils.log(
                "showVendorDisclosureDetails: ",
                e,
                6,
                "VendorDetail"
            )
        }
    }

    override fun onSuccess(succeeded: Any) {
        // Branch 1 forwards the Boolean result; every other branch value takes the path below.
        if (branch == 1) {
            val callbackWeakReference = owner as WeakReference<com.adyen.checkout.components.e>
            val paymentMethod = extra as PaymentMethod
            val succeeded1 = succeeded as Boolean

            // The listener is held only weakly, so if it has already been collected the result is
            // dropped without notice.
            val listener = callbackWeakReference.get()

            if (listener != null) {
                listener.i(succeeded1, paymentMethod)
            }
            return
        }
        val owner = owner as com.google.firebase.inappmessaging.internal.d0
        val message = extra as com.google.firebase.inappmessaging.model.i_2
        val option = extraTwo as com.google.firebase.inappmessaging.n.a_2
        // On this path the success value must be a String, or the cast throws.
        val token = succeeded as String
        val callbackFormat = owner.a_5
        val instance = com.google.firebase.inappmessaging.internal.d0.i[option] as com.google.firebase.inappmessaging.h_2
        val builder = owner.a(message, token)
        builder.m()
        com.google.firebase.inappmessaging.a_2.C(builder.b as com.google.firebase.inappmessaging.a_2, instance)
        val bytes = (builder.j() as com.google.firebase.inappmessaging.a_2).f()
        (callbackFormat as androidx.core.app.FunctionDispatcher).c(bytes)
    }

    // Writes the response body to the storage directory under the given file name.
    override fun subscribe(emitter: ObservableEmitter<Any>) {
        val downloader = owner as FileDownloader
        val fileName = extra as String?
        val response = extraTwo as Response<*>?
        try {
            // mkdir creates only the last directory, not any missing parents.
            val file = File(StorageHelper.getStoragePath(downloader.context))
            if (!file.exists()) {
                file.mkdir()
            }
            // The path is the storage path concatenated directly with fileName, with no separator
            // added; for example "/files/" plus "a.pdf" gives "/files/a.pdf".
            val sink = com.google.android.gms.measurement.internal.w0.a(
                com.google.android.gms.measurement.internal.w0.o(
                    File(StorageHelper.getStoragePath(downloader.context) + fileName)
                )
            )
            try {
                // A null response or null body writes nothing, yet the file name is still emitted
                // afterwards.
                if (response != null) {
                    val body = response.body()
                    if (body != null) {
                        (body as ResponseBody).use { sink.n0(it.source()) }
                    }
                }
            } finally {
                // The sink is closed in finally, so it is released even when copying throws; use
                // closes the body.
                sink.close()
            }
            // A null fileName throws inside the try and is reported through onError instead of
            // being emitted.
            emitter.onNext(fileName!!)
            emitter.onComplete()
        } catch (e: Exception) {
            // onError is skipped once the emitter is disposed, because nothing downstream is
            // listening any more.
            if (!emitter.isDisposed) {
                emitter.onError(e)
            }
        }
    }

    // Tags each line item as interior or exterior by its product category.
    override fun apply(each: Any): Any {
        val viewModel = owner as ShoppingCartViewModel
        // extra and extraTwo are the cart number and token; they are used only for the refresh of
        // a confirmed cart.
        val cartNumber = extra as String?
        val cartToken = extraTwo as String?
        val cart = each as ShoppingCart
        var list: List<Products?> = ArrayList()
        try {
            val productInteriororExterior = viewModel.productsRepository.getProductInteriororExterior(cart.lineItems)
            // The product lookup is waited on with a blocking observer, so apply holds its calling
            // thread until the lookup finishes.
            val observer = BlockingMultiObserver<Any>()
            productInteriororExterior.subscribe(observer)
            list = observer.blockingGet() as List<Products?>
        } catch (e: Exception) {
            // If the lookup fails, the exception is dropped and list stays empty, so no line item
            // is tagged.
            e.message
        }
        // Maps product id to category name. If two products share an id, the later one wins.
        val map = HashMap<String?, String?>()
        for (product in list!!) {
            map!![product!!.productId] = product!!.categoryName
        }
        for (i in 0 until cart.lineItems!!.size) {
            // Line items are matched by their variant's santa_maria_product_id; an item with no
            // match keeps its current interiorOrExterior value.
            val santaMariaProductId = cart.lineItems!![i].productVariant!!.santa_maria_product_id
            if (map.containsKey(santaMariaProductId)) {
                cart.lineItems!![i].interiorOrExterior = map!![santaMariaProductId]
            }
        }
        // State "confirm" matches in any letter case and triggers refreshCart with the same number
        // and token. Any other state passes on the tagged cart without a refresh, and a null state
        // throws.
        return if (cart.state!!.equals("confirm", ignoreCase = true)) {
            val refreshed = viewModel.shoppingCartRepository!!.refreshCart(cartNumber, cartToken)
            val mapper = com.adyen.checkout.googlepay.g(
                2,
                viewModel,
                cartNumber,
                cartToken
            )
            io.reactivex.internal.operators.single.g(refreshed, mapper)
        } else io.reactivex.internal.operators.single.i_2(cart)
    }
}
