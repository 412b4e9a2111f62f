/*
 * Routes one click to one of many screen actions, chosen by the integer kind given at construction
 * and applied to the untyped target. Each branch casts the target to the single type it expects,
 * so a kind paired with the wrong target object fails at click time with a ClassCastException. The
 * consent branches update consent through the fragment's SDK object and then report the change to
 * the fragment's event listener. They log an error when that listener is null. Other branches
 * dismiss dialogs and sheets, replace fragments on MainActivity, or reset screen state, and some
 * touch shared singletons such as NetworkUtils.alertDialog and DialogManager.
 */
package app.ui.listeners

import android.app.Dialog
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.util.Log
import android.view.View
import com.norsazo.adapters.ProductAdapter
import com.norsazo.analytics.AnalyticsTracker
import com.norsazo.ar.views.fragments.ColorPickerARFragment
import com.norsazo.ar.views.fragments.RecentColoursBottomSheetFragment
import com.norsazo.framework.base.CarouselMessageFragment
import com.norsazo.utils.ActivityBackAction
import com.norsazo.utils.DialogManager
import com.norsazo.utils.LocalizedStrings
import com.norsazo.utils.NetworkUtils
import com.norsazo.views.ActivityBottomSheet
import com.norsazo.views.activities.MainActivity
import com.norsazo.views.fragments.TooltipFragment
import com.norsazo.views.fragments.colours.ColourDetailFragment
import com.norsazo.views.fragments.login.DeleteAccountFragment
import com.norsazo.views.fragments.login.ForgotPasswordFragment
import com.norsazo.views.fragments.login.LoginFragment
import com.norsazo.views.fragments.login.SignUpFragment
import com.norsazo.views.fragments.products.AddToCartSuccessObserver
import com.norsazo.views.fragments.products.ComparisonFragment
import com.norsazo.views.fragments.products.ProductCompareFragment
import com.norsazo.views.fragments.products.ProductDetailFragment
import com.norsazo.views.fragments.shoppingcart.DeliveryOptionsSheet
import com.norsazo.views.fragments.shoppingcart.ShoppingCartFragment
import com.norsazo.views.fragments.stores.StoreFinderFragment
import com.norsazo.views.fragments.userprofile.UserProfileFragment
import com.norsazo.viewmodels.fragmentviewmodel.SaveProductsCallback
import com.cethar.dcs.duluxcolour.R
import com.onetrust.otpublishers.headless.Internal.Log.OTLogger
import app.core.events.ActionRunnable

/** Click listener shared by several screens; [kind] selects the action performed on [target]. */
class ClickDispatcher(val target: Any?, val kind: Int) : View.OnClickListener {
    /**
     * Only kinds 8, 9 and 21 use the clicked view. Kinds 8 and 9 pass it on, and kind 21 checks
     * its id to tell the alert buttons apart.
     */
    override fun onClick(view: View) {
        // Any kind outside 0 to 24 falls through to the last branch. For example, kind 99 treats
        // the target as a UserProfileFragment.
        when (kind) {
            0 -> {
                val fragment = target as ConsentBannerFragment
                // The same label string is used both to save consent and to handle the action
                // afterwards, so consent is saved before the UI event is sent and before the
                // fragment reacts.
                fragment.bannerViewModel().otPublishersHeadlessSDK.saveConsent("Banner - Allow All")
                fragment.eventSender.sendEvent(ActionRunnable(3), fragment.eventListener)
                fragment.handleConsentAction("Banner - Allow All")
            }
            1 -> {
                val fragment = target as OtVendorConsentFragment
                // The switch's checked state is read again for the stored consent, the restyle and
                // the event status. All three agree only while nothing changes the switch during
                // this handler.
                fragment.otPublishersHeadlessSDK.updateVendorConsent(
                    "general",
                    fragment.vendorId,
                    fragment.consentSwitch.isChecked
                )
                if (fragment.consentSwitch.isChecked) fragment.applyCheckedStyle(fragment.consentSwitch) else fragment.applyUncheckedStyle(fragment.consentSwitch)
                val vendorIdForSdkLog = fragment.vendorData.optString("VendorCustomId")
                val event = ActionRunnable(15)
                event.itemId = vendorIdForSdkLog
                // A checked switch maps to status 1 and an unchecked one to 0.
                event.consentStatus = if (fragment.consentSwitch.isChecked) 1 else 0
                event.itemType = "general"
                val listener = fragment.eventListener
                if (listener != null) {
                    listener.onEvent(event)
                } else {
                    // With no listener the consent has still been saved and the switch restyled.
                    // Only the UI event callback is lost, and it is logged as an error instead of
                    // being thrown.
                    OTLogger.a(
                        Log.ERROR, "OneTrust",
                        "Error on sending UI events, listener set was found to be null.This could be because the activity has been recreated. \n Please set listener to get UI event callbacks."
                    )
                }
            }
            2 -> {
                val fragment = target as ConsentListFragment
                // The isAdded check keeps a quick second tap from showing the same dialog fragment
                // again while it is already attached, which the fragment manager would reject.
                if (!fragment.otSdkListFilterFragment.isAdded) fragment.otSdkListFilterFragment.show(
                    fragment.requireActivity().supportFragmentManager,
                    "OT_SDK_FILTER"
                )
            }
            3 -> {
                val fragment = target as VendorDetailFragment
                // One event object serves both sends. The first send goes out with itemType unset,
                // and the second goes out after itemType is set to "iab". A listener that keeps
                // the object will see the later value.
                val event = ActionRunnable(15)
                event.itemId = fragment.vendorId
                event.consentStatus = if (fragment.consentSwitch.isChecked) 1 else 0
                val listener = fragment.eventListener
                if (listener != null) {
                    listener.onEvent(event)
                } else {
                    OTLogger.a(
                        Log.ERROR, "OneTrust",
                        "Error on sending UI events, listener set was found to be null.This could be because the activity has been recreated. \n Please set listener to get UI event callbacks."
                    )
                }
                // The same event is sent again, this time tagged as an IAB vendor change
                event.itemType = "iab"
                // The listener is read and null-checked again, so the second send is handled the
                // same way as the first.
                val iabListener = fragment.eventListener
                if (iabListener != null) {
                    iabListener.onEvent(event)
                } else {
                    OTLogger.a(
                        Log.ERROR, "OneTrust",
                        "Error on sending UI events, listener set was found to be null.This could be because the activity has been recreated. \n Please set listener to get UI event callbacks."
                    )
                }
            }
            // Kinds 4 to 6 only cast the target and call a chain of methods on it. Their effect
            // depends entirely on those types.
            4 -> (target as com.adyen.checkout.dropin.ui.action.b_2).e0().p()
            5 -> (target as com.adyen.checkout.dropin.ui.component.f_2).g0().m()
            6 -> (target as com.adyen.checkout.dropin.ui.stored.c_2).e0().n()
            // Reports an item click with a null item and the flag set to true.
            7 -> (target as ProductAdapter).listener.onItemClick(null, true)
            8 -> ColorPickerARFragment.onViewClicked(target as ColorPickerARFragment, view)
            9 -> RecentColoursBottomSheetFragment.onViewClicked(target as RecentColoursBottomSheetFragment, view)
            10 -> (target as CarouselMessageFragment).closeCarousel()
            11 -> {
                // The cast is nullable, so a null target still dismisses the shared alert dialog.
                // A non-null target must also be an ActivityBackAction, or the second cast throws.
                val callback = target as NetworkUtils.DismissCallback?
                NetworkUtils.alertDialog.dismiss()
                if (callback != null) {
                    val backAction = callback as ActivityBackAction
                    if (backAction.goBack) backAction.activity.onBackPressed()
                }
            }
            12 -> {
                val fragment = target as ActivityBottomSheet
                // The sheet is dismissed first, and the listener is notified afterwards.
                fragment.dismiss()
                fragment.listener.onCreateNewIdeaClicked()
            }
            13 -> {
                val fragment = target as TooltipFragment
                (fragment.activity as MainActivity).dismissTooltip()
            }
            14 -> {
                val fragment = target as ColourDetailFragment
                // Both messages are fetched up front because the logged-in and logged-out paths
                // each need them.
                val noNetworkMsg = LocalizedStrings.get(fragment.activity, "login_error_go_online_add")
                val bannerDesc =
                    LocalizedStrings.get(fragment.activity, "login_function_cookie_desc")
                // With no account manager, or with login disabled, the colour is saved directly.
                // When the user is logged in, it is saved only if checkConnection returns true.
                // When logged out, a login prompt is shown instead.
                fragment.accountManager?.let { account ->
                    if (account.isLoginEnabled()) {
                        if (account.isLoggedIn()) {
                            if (account.checkConnection(fragment.requireActivity(), noNetworkMsg)) {
                                fragment.saveToFavourites()
                            }
                        } else {
                            // The banner text is the sign-in string, a space, and then the
                            // save-products string. For example, "A" and "B" become "A B".
                            val bannerMsg = SpannableStringBuilder(
                                LocalizedStrings.get(
                                    fragment.activity,
                                    "account_signinbutton"
                                )
                            )
                            bannerMsg.append(" ").append(
                                LocalizedStrings.get(
                                    fragment.activity,
                                    "login_save_products_account"
                                )
                            )
                            // The prompt gets the "favourites" tag and a SaveProductsCallback that
                            // holds the fragment and both messages.
                            account.showLoginPrompt(
                                fragment.requireContext(),
                                bannerMsg.toString(),
                                noNetworkMsg,
                                bannerDesc,
                                "favourites",
                                SaveProductsCallback(fragment, noNetworkMsg, bannerDesc)
                            )
                        }
                    } else {
                        fragment.saveToFavourites()
                    }
                } ?: fragment.saveToFavourites()
            }
            // The !! throws if the fragment is no longer attached to an activity when the click
            // arrives.
            15 -> (target as DeleteAccountFragment).activity!!.onBackPressed()
            16 -> {
                val fragment = target as LoginFragment
                // The network is checked first. When offline, no navigation happens, and a dialog
                // shows the reset-offline message.
                if (NetworkUtils.isNetworkAvailable(fragment.requireContext())) {
                    val forgotPasswordFragment = ForgotPasswordFragment()
                    val bundle = Bundle()
                    bundle.putBoolean("signUpVisibilityOnForgotPassword", true)
                    bundle.putString("emailAddress", fragment.binding.emailInput.text.toString().trim())
                    forgotPasswordFragment.arguments = bundle
                    (fragment.activity as MainActivity)
                        .replaceFragment(forgotPasswordFragment, ForgotPasswordFragment::class.java.name)
                } else {
                    NetworkUtils.showDialog(
                        fragment.requireContext(),
                        fragment.localizedString("login_error_go_online_reset"),
                        null
                    )
                }
            }
            // As with kind 15, the !! throws if the fragment is detached.
            17 -> (target as SignUpFragment).activity!!.onBackPressed()
            // The dialog is dismissed and then unregistered from the DialogManager singleton, so
            // that registry does not keep a closed dialog.
            18 -> (target as Dialog).let { it.dismiss(); DialogManager.getInstance().removeDialog(it) }
            19 -> {
                val fragment = target as ProductCompareFragment
                // Navigation goes to history entry 1 only when there are at least two entries and
                // that entry is non-null. Otherwise the fragment pops its stack.
                if (fragment.history.size >= 2 && fragment.history[1] != null) {
                    fragment.navigateTo(fragment.history[1])
                } else {
                    fragment.popStack()
                }
            }
            20 -> {
                val fragment = target as ProductDetailFragment
                AnalyticsTracker.getInstance().logEvent(null, "product_detail_qty_up")
                // The quantity only goes up here and has no upper limit in this branch. The
                // decrease button is shown because the quantity has just increased.
                fragment.quantity++
                fragment.binding.decreaseQuantityButton.visibility = View.VISIBLE
                // Concatenating with an empty string turns the number into text, so 3 becomes "3".
                fragment.binding.quantityText.setText(
                    "" + fragment.quantity
                )
            }
            21 -> {
                val observer = target as AddToCartSuccessObserver
                val id = view.id
                // The negative button only dismisses the cart alert. The positive button opens the
                // shopping cart and then dismisses the alert. Any other view id does nothing.
                if (id != R.id.btn_negative_alert) {
                    if (id == R.id.btn_positive_alert) {
                        (observer.fragment.activity as MainActivity)
                            .replaceFragment(ShoppingCartFragment(), "ecommerce_fragment")
                        observer.fragment.cartAlert.dismiss()
                    }
                } else {
                    observer.fragment.cartAlert.dismiss()
                }
            }
            22 -> {
                // Compare mode is fully reset: the button text is restored, the button is enabled
                // and the clear button is hidden. Both selection collections are cleared together
                // so they stay in step, and the flags are reset before the product list refreshes.
                val fragment = target as ComparisonFragment
                fragment.binding.compareBar.compareButton.setText(
                    LocalizedStrings.get(fragment.context, "select_product_compare")
                )
                fragment.binding.compareBar.compareButton.isEnabled = true
                fragment.binding.compareBar.clearButton.visibility = View.GONE
                fragment.viewModel.selectedProducts.clear()
                fragment.viewModel.selectedProductIds.clear()
                fragment.compareMode = false
                fragment.selectionReset = true
                fragment.refreshProducts(false, true)
            }
            23 -> (target as DeliveryOptionsSheet).dismiss()
            24 -> {
                val fragment = target as StoreFinderFragment
                // The search is reset before all stores are shown, so the full list is not
                // filtered by the old query.
                fragment.storeSearch.reset()
                fragment.showAllStores()
            }
            else -> {
                // This fallback branch puts the profile into edit mode. It enables editing, shows
                // the save button and records the editing flag.
                val fragment = target as UserProfileFragment
                fragment.setEditMode(true)
                fragment.showSaveButton(true)
                fragment.isEditing = true
            }
        }
    }
}
