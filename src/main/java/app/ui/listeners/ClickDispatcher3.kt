/*
 * Routes a View click to one of sixteen actions, chosen by the branch number fixed at
 * construction. Each branch casts the untyped owner to the type it expects, so the branch and the
 * owner type must match; a mismatch throws ClassCastException when the click happens, not when the
 * listener is created. The actions cover saving consent and dispatching events, refreshing the
 * cart through an RxJava chain, dismissing dialogs and overlays, navigating through MainActivity
 * and logging analytics. Every branch returns straight after its work, so exactly one action runs
 * per click.
 */
package app.ui.listeners

import android.content.Intent
import android.os.Bundle
import android.view.View
import app.core.events.UiEvent
import app.core.util.BundleBuilder
import app.core.util.EventLogger
import app.ui.events.UiEventDispatcher
import com.norsazo.adapters.ShoppingCartAdapter
import com.norsazo.analytics.AnalyticsManager
import com.norsazo.ar.views.fragments.UiUpdateConsumer
import com.norsazo.framework.base.BaseDialog
import com.norsazo.framework.base.BaseOverlay
import com.norsazo.nixcolorscanner.customviews.ScanResultView
import com.norsazo.utils.DialogManager
import com.norsazo.utils.onetrust.ConsentPopup
import com.norsazo.views.activities.MainActivity
import com.norsazo.views.fragments.GoldenQuestionsDialogFragment
import com.norsazo.views.fragments.colours.ColourOptionsFragment
import com.norsazo.views.fragments.login.DeleteAccountFragment
import com.norsazo.views.fragments.login.LoginFragment
import com.norsazo.views.fragments.login.SignInFragment
import com.norsazo.views.fragments.paintcalculator.PaintEstimateFragment
import com.norsazo.views.fragments.paintcalculator.ShoppingCartVisibilityRunnable
import com.norsazo.views.fragments.products.ProductCompareFragment
import com.norsazo.views.fragments.products.ProductDetailFragment
import com.norsazo.views.fragments.shoppingcart.CartProgressFragment
import com.norsazo.views.fragments.shoppingcart.CartResponseObserver
import com.norsazo.views.fragments.shoppingcart.DeliveryOptionsSheet
import com.norsazo.views.fragments.shoppingcart.ShoppingCartFragment
import com.norsazo.views.fragments.stores.StoresFragment
import com.norsazo.views.fragments.userprofile.UserProfileFragment
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

// One click listener whose action is selected by [branch].
class ClickDispatcher3(private val owner: Any?, private val branch: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        // Any value other than 0 to 14, negatives included, falls into the else branch, which
        // expects a UserProfileFragment owner.
        when (branch) {
            0 -> {
                val bannerFragment = owner as ConsentBannerFragment
                // The !! means a missing headless SDK throws before any event is dispatched or the
                // banner is dismissed. The same label string goes to both saveConsent and
                // dismissWithInteraction.
                bannerFragment.bannerViewModel().otPublishersHeadlessSDK!!.saveConsent("Banner - Reject All")
                val event = UiEvent(4)
                UiEventDispatcher.dispatch(event, bannerFragment.eventListener)
                bannerFragment.dismissWithInteraction("Banner - Reject All")
                return
            }
            1 -> {
                val fragment = owner as ColourPickerFragment
                val sdk = fragment.vendorListViewModel().otPublishersHeadlessSDK
                // Unlike branch 0, a null SDK is tolerated here: only the save is skipped, and
                // both events and the close still happen.
                if (sdk != null) {
                    sdk.saveConsent("VendorList - Confirm")
                }
                val event = UiEvent(14)
                UiEventDispatcher.dispatch(event, fragment.eventListener)
                // The two events go out in order, code 14 first, then code 17 carrying the
                // interaction label.
                val confirmEvent = UiEvent(17)
                confirmEvent.consentInteraction = "VendorList - Confirm"
                UiEventDispatcher.dispatch(confirmEvent, fragment.eventListener)
                fragment.close(1)
                return
            }
            2 -> {
                // A null adapter listener makes the click do nothing; a non-null one is assumed to
                // be the ShoppingCartFragment.
                val listener = (owner as ShoppingCartAdapter.ViewHolder).adapter.listener
                if (listener != null) {
                    val cartFragment = listener as ShoppingCartFragment
                    // A fresh observer replaces the fragment's previous one before the fetch
                    // starts, so the subscribe call at the end delivers to this new instance.
                    cartFragment.cartObserver = CartResponseObserver(cartFragment, "")
                    // The fetch is subscribed on the IO scheduler and its results are delivered on
                    // the Android main thread.
                    val subscribed = cartFragment.viewModel.shoppingCartRepository.fetchCart(cartFragment.cartNumber, cartFragment.cartToken)
                        .subscribeOn(Schedulers.io())
                    val mainThread = AndroidSchedulers.mainThread()
                    val observed = subscribed.observeOn(mainThread)
                    val consumer = UiUpdateConsumer(
                        cartFragment,
                        10
                    )
                    // doOnSubscribe runs the consumer when the chain is subscribed, and doFinally
                    // runs the runnable after success, error or disposal, so the two bracket the
                    // request.
                    val withConsumer = observed.doOnSubscribe(consumer)
                    val runnable = ShoppingCartVisibilityRunnable(
                        cartFragment,
                        2
                    )
                    withConsumer.doFinally(runnable)
                        .subscribe(cartFragment.cartObserver)
                }
                return
            }
            3 -> {
                val dialog = owner as BaseDialog
                dialog.dismiss()
                // After the dialog is dismissed, the same instance is also removed from the
                // DialogManager singleton.
                DialogManager.getInstance().removeDialog(dialog)
                return
            }
            4 -> {
                (owner as ScanResultView).dismiss()
                return
            }
            5 -> {
                (owner as ConsentPopup).dismiss()
                return
            }
            6 -> {
                val overlay = owner as BaseOverlay
                overlay.close()
                return
            }
            7 -> {
                val dialogFragment = owner as GoldenQuestionsDialogFragment
                // showConfirmation is called before dismiss, so it runs while the dialog is still
                // showing.
                dialogFragment.showConfirmation()
                dialogFragment.dismiss()
                return
            }
            8 -> {
                val colourFragment = owner as ColourOptionsFragment
                val intent = Intent()
                // The result goes to the parent fragment's target fragment, not to this fragment,
                // with request code 2, result code 5002 and an empty Intent. A missing parent or
                // target throws NullPointerException.
                colourFragment.parentFragment!!.targetFragment!!.onActivityResult(
                    2,
                    5002,
                    intent
                )
                return
            }
            9 -> {
                val loginFragment = owner as LoginFragment
                // The login dialog is dismissed first, then SignInFragment is shown through the
                // host activity, tagged with its class name. The host must be MainActivity or the
                // cast throws.
                loginFragment.dismiss()
                (loginFragment.activity as MainActivity).showFragment(
                    SignInFragment(),
                    SignInFragment::class.java.name
                )
                return
            }
            10 -> {
                val calculatorFragment = owner as PaintEstimateFragment
                calculatorFragment.openColourSelection(calculatorFragment.productToColorModel, calculatorFragment.productToColorFamilies)
                // item_id joins the product id and name with " | ", so id 42 and name Matt give
                // "42 | Matt". A null product throws here, after the colour selection has already
                // opened.
                val bundle = BundleBuilder.of(
                    "item_id", calculatorFragment.product!!.productId +
                        " | " + calculatorFragment.product!!.name,
                    "content_type", "Calculator|Add a colour"
                )
                AnalyticsManager.getInstance().logEvent(bundle, "add_color_in_paint_calculator")
                return
            }
            11 -> {
                val compareFragment = owner as ProductCompareFragment
                val binding = compareFragment.binding
                val addProductView = binding!!.addProductView
                val productDetailsView = binding!!.productDetailsView
                // Compare mode is turned on before the views swap, hiding the add-product view and
                // showing the product details.
                compareFragment.viewModel!!.compareMode = true
                addProductView!!.visibility = View.GONE
                productDetailsView!!.visibility = View.VISIBLE
                // Index 2 is read directly, so products must hold at least three entries or this
                // throws IndexOutOfBoundsException.
                EventLogger.logProductName(compareFragment.products!![2].name)
                compareFragment.viewModel!!.selectProduct(compareFragment.products!![2]!!
                    .productId)
                val compareAdapter = compareFragment.compareAdapter
                val list = compareFragment.buildCompareList()
                // The adapter's own items list is cleared and refilled in place rather than
                // replaced, and then a full refresh is signalled.
                compareAdapter!!.items!!.clear()
                compareAdapter.items!!.addAll(list!!)
                compareAdapter.notifyDataSetChanged()
                return
            }
            12 -> {
                (owner as ProductDetailFragment).actionHandler.handle()
                return
            }
            13 -> {
                val progressFragment = owner as CartProgressFragment
                val summarySheet = DeliveryOptionsSheet()
                val bundle = Bundle()
                // Cart number and token reach the sheet as arguments under "cart_number" and
                // "cart_token".
                bundle.putString("cart_number", progressFragment.cartNumber)
                bundle.putString("cart_token", progressFragment.cartToken)
                summarySheet.arguments = bundle
                val childFragmentManager = progressFragment.childFragmentManager
                val transaction = childFragmentManager.beginTransaction()
                // Any fragment already tagged "order_summary" is removed in the same transaction
                // that shows the new sheet, so at most one stays attached, and addToBackStack lets
                // Back undo the swap.
                val fragment = progressFragment.childFragmentManager.findFragmentByTag("order_summary")
                if (fragment != null) {
                    transaction.remove(fragment)
                }
                transaction.addToBackStack(null)
                summarySheet.show(transaction, "order_summary")
                return
            }
            // The click is handed on to the StoresFragment's own click handling, with the same
            // view.
            14 -> {
                (owner as StoresFragment).onClick(view)
                return
            }
            else -> {
                val profileFragment = owner as UserProfileFragment
                val bundle = Bundle()
                // The user id reaches DeleteAccountFragment as the "userId" argument; the
                // analytics event is logged with no parameters.
                bundle.putString("userId", profileFragment.userId)
                val fragment = DeleteAccountFragment()
                fragment.arguments = bundle
                AnalyticsManager.getInstance().logEvent(null, "delete_account_initiated")
                (profileFragment.activity as MainActivity).showFragment(
                    fragment,
                    DeleteAccountFragment::class.java.name
                )
                return
            }
        }
    }
}
