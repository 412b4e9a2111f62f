/*
 * Routes a click to one of many screens, dialogs and fragments, chosen by the integer action fixed
 * at construction. In each branch, target is cast to the type that branch expects, so a mismatched
 * action and target pair fails with a ClassCastException only when the click happens. Most
 * branches change the target's own views or state. Others open a new fragment through MainActivity
 * with a Bundle of arguments, or report to analytics or an event bus. Any action value other than
 * 0 to 26 falls through to the user-profile save prompt, and the listener keeps no state beyond
 * its two constructor values.
 */
package app.ui.listeners

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.util.Log
import android.view.View
import app.core.events.ActionRunnable
import app.listeners.ClickRouter
import app.core.util.BundleBuilder
import app.text.span.AnalyticsLogger
import com.norsazo.analytics.AnalyticsTracker
import com.norsazo.ar.views.fragments.ArFragment
import com.norsazo.ar.views.fragments.ColorPickerARFragment
import com.norsazo.ar.views.fragments.RecentColoursBottomSheetFragment
import com.norsazo.framework.base.AlertClickListener
import com.norsazo.framework.base.AlertDialogHelper
import com.norsazo.framework.base.CarouselMessageFragment
import com.norsazo.utils.DialogManager
import com.norsazo.utils.LocalizedStrings
import com.norsazo.utils.NetworkUtils
import com.norsazo.utils.ShareHelper
import com.norsazo.views.MessageBottomSheet
import com.norsazo.views.activities.MainActivity
import com.norsazo.views.fragments.PromptFragment
import com.norsazo.views.fragments.colours.ColourDetailFragment
import com.norsazo.views.fragments.login.SignInFragment
import com.norsazo.views.fragments.login.SignUpFragment
import com.norsazo.views.fragments.myorders.MyOrdersFragment
import com.norsazo.views.fragments.newsLetter.NewsletterBottomSheetFragment
import com.norsazo.views.fragments.paintcalculator.PaintCalculatorViewHolder
import com.norsazo.views.fragments.paintcalculator.PaintCalculatorFragment
import com.norsazo.views.fragments.paintcalculator.PaintEstimateFragment
import com.norsazo.views.fragments.products.AddToCartFailureObserver
import com.norsazo.views.fragments.products.ComparisonFragment
import com.norsazo.views.fragments.products.ProductCompareFragment
import com.norsazo.views.fragments.products.ProductDetailFragment
import com.norsazo.views.fragments.products.ProductFilterHost
import com.norsazo.views.fragments.products.ProductFinderFragment
import com.norsazo.views.fragments.shoppingcart.CartSummaryFragment
import com.norsazo.views.fragments.shoppingcart.DeliveryOptionsSheet
import com.norsazo.views.fragments.shoppingcart.ShoppingCartFragment
import com.norsazo.views.fragments.stores.StoreFinderFragment
import com.norsazo.views.fragments.stores.StoreSearchFragment
import com.norsazo.views.fragments.stores.utils.EventBus
import com.norsazo.views.fragments.userprofile.UserProfileFragment
import com.cethar.dcs.duluxcolour.R
import com.onetrust.otpublishers.headless.Internal.Log.OTLogger

/**
 * Click listener shared by many screens; [action] selects which kind of [target] handles the click.
 */
class ClickDispatcher2(@JvmField val target: Any, @JvmField val action: Int) : View.OnClickListener {
    /**
     * The branch is chosen by action alone; view is read only by branches 2 to 4 (passed on), 16
     * (its tag) and 21 (its id).
     */
    override fun onClick(view: View) {
        when (action) {
            0 -> {
                val consentBannerFragment = target as ConsentBannerFragment
                consentBannerFragment.onActionClicked()
            }
            1 -> {
                val vendorDetailFragment = target as VendorDetailFragment
                // The event is built with the constructor argument 16 and carries the fragment's
                // item id. Its status is 1 when the consent switch is checked and 0 otherwise.
                val event = ActionRunnable(16)
                event.itemId = vendorDetailFragment.itemId
                event.status = if (vendorDetailFragment.consentSwitch.isChecked) 1 else 0
                // With no listener registered, the event is dropped and only an error line is
                // logged, so the click has no other effect.
                val listener = vendorDetailFragment.eventListener
                if (listener != null) listener.onUiEvent(event) else OTLogger.a(Log.ERROR, "OneTrust", "Error on sending UI events, listener set was found to be null.This could be because the activity has been recreated. \n Please set listener to get UI event callbacks.")
            }
            2 -> ArFragment.onButtonClick(target as ArFragment, view)
            3 -> ColorPickerARFragment.onButtonClick(target as ColorPickerARFragment, view)
            4 -> RecentColoursBottomSheetFragment.onButtonClick(target as RecentColoursBottomSheetFragment, view)
            5 -> {
                val carouselMessageFragment = target as CarouselMessageFragment
                // i is the page the click would move to. For example, with 4 pages and current
                // page 2, i is 3; that is below size, and since it equals size - 1 the last-page
                // block below also runs.
                val size = carouselMessageFragment.carouselAdapter.itemCount
                val i = carouselMessageFragment.viewPager.currentItem + 1
                // The pager moves forward only while a next page exists and it has an adapter.
                // Otherwise the else branch treats the click as a finishing click.
                if (i < size && carouselMessageFragment.viewPager.adapter != null) {
                    carouselMessageFragment.viewPager.setCurrentItem(i, false)
                    carouselMessageFragment.viewPager.adapter?.notifyDataSetChanged()
                    carouselMessageFragment.updateDots(i)
                    carouselMessageFragment.arrowImage.visibility = View.VISIBLE
                    // Advancing to the last page switches the label to the finish text.
                    if (i == size - 1) {
                        carouselMessageFragment.nextButton.text = CarouselMessageFragment.workspaceOkText
                        carouselMessageFragment.arrowImage.visibility = View.INVISIBLE
                        // The flag is written true just before it is read back, so reaching the
                        // last page always makes the close button visible.
                        carouselMessageFragment.preferences.setBoolean("ARWallTypeClose", true)
                        carouselMessageFragment.closeButton.visibility = if (carouselMessageFragment.preferences.getBoolean("ARWallTypeClose", false)) View.VISIBLE else View.INVISIBLE
                    }
                } else {
                    // A click while the button already shows the finish text closes the carousel.
                    // A click past the end that finds other text only sets that text and reveals
                    // the close button, so closing then takes one more click.
                    if (carouselMessageFragment.nextButton.text == CarouselMessageFragment.workspaceOkText) carouselMessageFragment.closeCarousel()
                    carouselMessageFragment.nextButton.text = CarouselMessageFragment.workspaceOkText
                    carouselMessageFragment.closeButton.visibility = View.VISIBLE
                }
            }
            6 -> {
                val retryCallback = target as NetworkUtils.RetryCallback
                // The shared retry dialog is closed before the callback runs, so the retry starts
                // with the dialog already gone.
                NetworkUtils.retryDialog.close()
                retryCallback.onRetry()
            }
            7 -> {
                val dialog = target as Dialog
                // Besides dismissing, the dialog is also removed from the DialogManager instance.
                dialog.dismiss()
                DialogManager.getInstance().removeDialog(dialog)
            }
            8 -> {
                val messageBottomSheet = target as MessageBottomSheet
                messageBottomSheet.dismiss()
            }
            9 -> {
                // The hosting activity is assumed to be MainActivity; any other host throws on the
                // cast.
                val promptFragment = target as PromptFragment
                (promptFragment.activity as MainActivity).navigateHome()
            }
            10 -> {
                val mainActivity = target as MainActivity
                mainActivity.onBackPressed()
            }
            11 -> {
                val colourDetailFragment = target as ColourDetailFragment
                // Shares the colour's uid and primary label through ShareHelper, passing 0 as the
                // last argument.
                ShareHelper.share(colourDetailFragment.activity, colourDetailFragment.colour.uid, colourDetailFragment.colour.primaryLabel, 0)
            }
            12 -> {
                val fragment = target as ColourDetailFragment
                // The analytics event is logged before the availability check, so the click is
                // recorded even when no product finder opens.
                AnalyticsLogger.logEvent("Product Finder Click", "Click", fragment.colour.primaryLabel)
                if (fragment.colour.productAvailable) {
                    // This is a nullable cast: a fragment without an activity yields null, and
                    // nothing opens.
                    val mainActivity = fragment.activity as MainActivity?
                    if (mainActivity != null) {
                        // The flag on the activity is set before the fragment is shown, so it is
                        // already true when ProductFinderFragment starts.
                        mainActivity.fromColourDetail = true
                        // The bundle carries the colour plus the idea id, name and space from the
                        // detail screen, and marks that the finder came from colour detail.
                        val bundle = Bundle()
                        bundle.putParcelable("color_key", fragment.colour)
                        bundle.putBoolean("isFromColorDetail", true)
                        bundle.putInt("idea_id_key", fragment.ideaId)
                        bundle.putString("idea_name_key", fragment.ideaName)
                        bundle.putString("idea_space_key", fragment.ideaSpace)
                        (fragment.activity as MainActivity).showFragment(ProductFinderFragment().apply { arguments = bundle })
                    }
                }
            }
            13 -> {
                val alertDialog = target as AlertDialog
                alertDialog.dismiss()
                DialogManager.getInstance().removeDialog(alertDialog)
            }
            14 -> {
                val signUpFragment = target as SignUpFragment
                // All three errors are hidden first and then re-shown only for fields that fail. A
                // field the user has corrected therefore loses its stale error.
                signUpFragment.binding.nameError.visibility = View.GONE
                signUpFragment.binding.emailError.visibility = View.GONE
                signUpFragment.binding.passwordError.visibility = View.GONE
                if (signUpFragment.form.isValidName && signUpFragment.form.isValidEmail && signUpFragment.form.isValidPassword) {
                    // Name and email go in through BundleBuilder and the password is added after,
                    // so SignInFragment receives all three as arguments.
                    val bundle = BundleBuilder.of("Name", signUpFragment.form.name, "Email", signUpFragment.form.email)
                    bundle.putString("Password", signUpFragment.form.password)
                    (signUpFragment.activity as MainActivity).showFragment(SignInFragment().apply { arguments = bundle })
                } else {
                    if (!signUpFragment.form.isValidName) signUpFragment.binding.nameError.visibility = View.VISIBLE
                    if (!signUpFragment.form.isValidEmail) signUpFragment.binding.emailError.visibility = View.VISIBLE
                    if (!signUpFragment.form.isValidPassword) signUpFragment.binding.passwordError.visibility = View.VISIBLE
                }
                // Focus is cleared from all three fields whether or not the form was valid.
                signUpFragment.binding.nameField.clearFocus()
                signUpFragment.binding.emailField.clearFocus()
                signUpFragment.binding.passwordField.clearFocus()
            }
            15 -> {
                val myOrdersFragment = target as MyOrdersFragment
                val bundle = Bundle()
                // The event is logged with an empty bundle before navigating back.
                AnalyticsTracker.getInstance().logEvent(bundle, "continue_shopping_order_history")
                // The !! throws if the fragment is no longer attached to an activity.
                myOrdersFragment.activity!!.onBackPressed()
            }
            16 -> {
                val newsletterBottomSheetFragment = target as NewsletterBottomSheetFragment
                // The toggle state is read by identity (===) between the view's tag and the
                // fragment's own string objects, not by text equality. A tag matching neither
                // leaves the sheet unchanged.
                if (view.tag === newsletterBottomSheetFragment.readMoreText) {
                    // Expands to 30 lines and swaps the tag and text, so the next click takes the
                    // collapse branch.
                    newsletterBottomSheetFragment.binding.descriptionText.maxLines = 30
                    newsletterBottomSheetFragment.binding.toggleButton.tag = newsletterBottomSheetFragment.readLessText
                    newsletterBottomSheetFragment.binding.toggleButton.text = newsletterBottomSheetFragment.readLessText
                    newsletterBottomSheetFragment.binding.toggleButton.setCompoundDrawablesWithIntrinsicBounds(null, null, newsletterBottomSheetFragment.collapseIcon, null)
                } else if (view.tag === newsletterBottomSheetFragment.readLessText) {
                    // Collapses back to 2 lines and restores the expand tag, text and icon.
                    newsletterBottomSheetFragment.binding.descriptionText.maxLines = 2
                    newsletterBottomSheetFragment.binding.toggleButton.tag = newsletterBottomSheetFragment.readMoreText
                    newsletterBottomSheetFragment.binding.toggleButton.text = newsletterBottomSheetFragment.readMoreText
                    newsletterBottomSheetFragment.binding.toggleButton.setCompoundDrawablesWithIntrinsicBounds(null, null, newsletterBottomSheetFragment.expandIcon, null)
                }
            }
            17 -> {
                val paintCalculatorViewHolder = target as PaintCalculatorViewHolder
                (paintCalculatorViewHolder.callback as PaintCalculatorFragment).publishSelection("calculate")
            }
            18 -> {
                val paintEstimateFragment = target as PaintEstimateFragment
                // Opens colour selection with the model and colour families already held by the
                // estimate fragment.
                paintEstimateFragment.openColourSelection(paintEstimateFragment.productToColorModel, paintEstimateFragment.productToColorFamilies)
            }
            19 -> {
                val productCompareFragment = target as ProductCompareFragment
                // Opens the third navigation entry when it exists and is not null; otherwise the
                // stack is popped. For example, with two entries it pops, and with three and a
                // non-null third it opens that entry.
                if (productCompareFragment.navigationItems.size < 3 || productCompareFragment.navigationItems[2] == null) productCompareFragment.popStack() else productCompareFragment.openItem(productCompareFragment.navigationItems[2])
            }
            20 -> {
                val productDetailFragment = target as ProductDetailFragment
                AnalyticsTracker.getInstance().logEvent(null, "product_detail_qty_down")
                // The quantity never drops below 1. At 1, the text is rewritten to "1" and the
                // count is kept; at 3, it becomes 2 and the text shows "2". The analytics event is
                // logged in both cases.
                if (productDetailFragment.quantity == 1) productDetailFragment.binding.quantityText.text = "1" else {
                    productDetailFragment.quantity -= 1
                    productDetailFragment.binding.quantityText.text = "" + productDetailFragment.quantity
                }
            }
            21 -> {
                val addToCartFailureObserver = target as AddToCartFailureObserver
                // Only the two alert buttons are handled; a click from any other view id does
                // nothing.
                when (view.id) {
                    R.id.btn_negative_alert -> addToCartFailureObserver.fragment.cartAlert.dismiss()
                    R.id.btn_positive_alert -> {
                        (addToCartFailureObserver.fragment.activity as MainActivity).showTaggedFragment(ShoppingCartFragment(), "ecommerce_fragment")
                        addToCartFailureObserver.fragment.cartAlert.dismiss()
                    }
                }
            }
            22 -> {
                val comparisonFragment = target as ComparisonFragment
                (comparisonFragment.activity as MainActivity).showFragment(ProductFilterHost().apply { arguments = Bundle() })
            }
            23 -> {
                val cartSummaryFragment = target as CartSummaryFragment
                val sheet = DeliveryOptionsSheet()
                val bundle = Bundle()
                // The sheet receives the cart number and token from the summary fragment as its
                // arguments.
                bundle.putString("cart_number", cartSummaryFragment.cartNumber)
                bundle.putString("cart_token", cartSummaryFragment.cartToken)
                sheet.arguments = bundle
                val fm = cartSummaryFragment.childFragmentManager
                val transaction = fm.beginTransaction()
                // Any fragment already tagged "order_summary" is removed in the same transaction
                // that shows the new sheet. Repeated clicks therefore leave a single sheet.
                fm.findFragmentByTag("order_summary")?.let { transaction.remove(it) }
                // Because the transaction is put on the back stack, back navigation pops the
                // sheet; show with a transaction commits it.
                transaction.addToBackStack(null)
                sheet.show(transaction, "order_summary")
            }
            24 -> {
                val deliveryOptionsSheet = target as DeliveryOptionsSheet
                deliveryOptionsSheet.dismiss()
            }
            25 -> {
                val storeFinderFragment = target as StoreFinderFragment
                // Publishes the search request on the shared searchEvents stream and then hides
                // the button that triggered it.
                EventBus.getInstance().searchEvents.onNext("STORE_FINDER_SEARCH_THIS_LOCATION")
                storeFinderFragment.binding.searchThisAreaButton.visibility = View.GONE
            }
            26 -> {
                val storeSearchFragment = target as StoreSearchFragment
                // The search controller is reset before results are hidden, so the next search
                // starts from a cleared controller.
                storeSearchFragment.searchController.reset()
                storeSearchFragment.showResults(false)
            }
            else -> {
                // Every action value not matched above reaches this branch, which assumes a
                // UserProfileFragment target.
                val userProfileFragment = target as UserProfileFragment
                val alert = AlertDialogHelper()
                // The dialog is shown first and its buttons are configured afterwards, through the
                // helper's noButton and yesButton fields.
                alert.showAlertDialog(userProfileFragment.activity, LocalizedStrings.get(userProfileFragment.activity, "login_continue_without_save"))
                alert.noButton.text = LocalizedStrings.get(userProfileFragment.activity, "web_canceleditcancelbutton")
                alert.yesButton.text = LocalizedStrings.get(userProfileFragment.activity, "login_save_yes_text")
                // The yes button gets the accent colour both as its background tint and as its
                // text colour.
                alert.yesButton.backgroundTintList = userProfileFragment.requireActivity().resources.getColorStateList(R.color.colorAccent, null)
                alert.yesButton.setTextColor(userProfileFragment.requireActivity().getColor(R.color.colorAccent))
                // The yes button is wired to ClickRouter with action 13 and both the fragment and
                // the alert. The no button uses AlertClickListener with the alert and 1.
                alert.yesButton.setOnClickListener(ClickRouter(13, userProfileFragment, alert))
                alert.noButton.setOnClickListener(AlertClickListener(alert, 1))
            }
        }
    }
}
