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
     * The action code fixes which type target must be; a target of any other type throws
     * ClassCastException here. Any code not matched below (anything other than 0 to 26) is handled
     * as a UserProfileFragment.
     */
    override fun onClick(view: View) {
        when (action) {
            0 -> {
                val it = target as ConsentBannerFragment
                it.onActionClicked()
            }
            1 -> {
                val it = target as VendorDetailFragment
                val event = ActionRunnable(16)
                event.itemId = it.itemId
                // The switch state is sent as 1 when checked and 0 when not.
                event.status = if (it.consentSwitch.isChecked) 1 else 0
                val listener = it.eventListener
                // The listener can be null after the activity is recreated. The event is then
                // dropped and only an error is logged.
                if (listener != null) listener.onUiEvent(event) else OTLogger.a(Log.ERROR, "OneTrust", "Error on sending UI events, listener set was found to be null.This could be because the activity has been recreated. \n Please set listener to get UI event callbacks.")
            }
            2 -> ArFragment.onButtonClick(target as ArFragment, view)
            3 -> ColorPickerARFragment.onButtonClick(target as ColorPickerARFragment, view)
            4 -> RecentColoursBottomSheetFragment.onButtonClick(target as RecentColoursBottomSheetFragment, view)
            5 -> {
                val it = target as CarouselMessageFragment
                val size = it.carouselAdapter.itemCount
                // i is the index of the next page. For example, on page 0 of 3 pages, i is 1,
                // which is less than 3, so the pager advances.
                val i = it.viewPager.currentItem + 1
                if (i < size && it.viewPager.adapter != null) {
                    it.viewPager.setCurrentItem(i, false)
                    it.viewPager.adapter?.notifyDataSetChanged()
                    it.updateDots(i)
                    it.arrowImage.visibility = View.VISIBLE
                    // Advancing to the last page switches the label to the finish text.
                    if (i == size - 1) {
                        it.nextButton.text = CarouselMessageFragment.workspaceOkText
                        it.arrowImage.visibility = View.INVISIBLE
                        // The flag is written as true just before it is read, so the close button
                        // ends up visible.
                        it.preferences.setBoolean("ARWallTypeClose", true)
                        it.closeButton.visibility = if (it.preferences.getBoolean("ARWallTypeClose", false)) View.VISIBLE else View.INVISIBLE
                    }
                } else {
                    // On the last page, the first click only sets the finish label. The carousel
                    // finishes only when the label already reads finish, which takes a second
                    // click unless an earlier advance set it.
                    if (it.nextButton.text == CarouselMessageFragment.workspaceOkText) it.closeCarousel()
                    it.nextButton.text = CarouselMessageFragment.workspaceOkText
                    it.closeButton.visibility = View.VISIBLE
                }
            }
            6 -> {
                val it = target as NetworkUtils.RetryCallback
                // The retry dialog is closed before the callback runs, so the retry happens with
                // no retry dialog showing.
                NetworkUtils.retryDialog.close()
                it.onRetry()
            }
            7 -> {
                val it = target as Dialog
                it.dismiss()
                // Unregistering after dismissing keeps DialogManager's record in step with the
                // dialogs actually on screen.
                DialogManager.getInstance().removeDialog(it)
            }
            8 -> {
                val it = target as MessageBottomSheet
                it.dismiss()
            }
            9 -> {
                val it = target as PromptFragment
                (it.activity as MainActivity).navigateHome()
            }
            10 -> {
                val it = target as MainActivity
                it.onBackPressed()
            }
            11 -> {
                val it = target as ColourDetailFragment
                ShareHelper.share(it.activity, it.colour.uid, it.colour.primaryLabel, 0)
            }
            12 -> {
                val fragment = target as ColourDetailFragment
                AnalyticsLogger.logEvent("Product Finder Click", "Click", fragment.colour.primaryLabel)
                if (fragment.colour.productAvailable) {
                    // The activity is null once the fragment is detached. In that case the click
                    // does nothing, and no flag or navigation is set.
                    val mainActivity = fragment.activity as MainActivity?
                    if (mainActivity != null) {
                        // The flag is set before the finder fragment is shown.
                        mainActivity.fromColourDetail = true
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
                val it = target as AlertDialog
                it.dismiss()
                DialogManager.getInstance().removeDialog(it)
            }
            14 -> {
                val it = target as SignUpFragment
                // All errors are hidden first, and only the fields that fail are shown again. This
                // way a corrected field loses its old error.
                it.binding.nameError.visibility = View.GONE
                it.binding.emailError.visibility = View.GONE
                it.binding.passwordError.visibility = View.GONE
                if (it.form.isValidName && it.form.isValidEmail && it.form.isValidPassword) {
                    val bundle = BundleBuilder.of("Name", it.form.name, "Email", it.form.email)
                    bundle.putString("Password", it.form.password)
                    (it.activity as MainActivity).showFragment(SignInFragment().apply { arguments = bundle })
                } else {
                    if (!it.form.isValidName) it.binding.nameError.visibility = View.VISIBLE
                    if (!it.form.isValidEmail) it.binding.emailError.visibility = View.VISIBLE
                    if (!it.form.isValidPassword) it.binding.passwordError.visibility = View.VISIBLE
                }
                // Focus is cleared in both branches, whether or not the form was valid.
                it.binding.nameField.clearFocus()
                it.binding.emailField.clearFocus()
                it.binding.passwordField.clearFocus()
            }
            15 -> {
                val it = target as MyOrdersFragment
                val bundle = Bundle()
                AnalyticsTracker.getInstance().logEvent(bundle, "continue_shopping_order_history")
                it.activity!!.onBackPressed()
            }
            16 -> {
                val it = target as NewsletterBottomSheetFragment
                // The tag is compared by identity against the fragment's own strings. Each branch
                // swaps the tag, so the next click takes the other branch: 30 lines when expanded,
                // 2 lines when collapsed. A tag matching neither string changes nothing.
                if (view.tag === it.readMoreText) {
                    it.binding.descriptionText.maxLines = 30
                    it.binding.toggleButton.tag = it.readLessText
                    it.binding.toggleButton.text = it.readLessText
                    it.binding.toggleButton.setCompoundDrawablesWithIntrinsicBounds(null, null, it.collapseIcon, null)
                } else if (view.tag === it.readLessText) {
                    it.binding.descriptionText.maxLines = 2
                    it.binding.toggleButton.tag = it.readMoreText
                    it.binding.toggleButton.text = it.readMoreText
                    it.binding.toggleButton.setCompoundDrawablesWithIntrinsicBounds(null, null, it.expandIcon, null)
                }
            }
            17 -> {
                val it = target as PaintCalculatorViewHolder
                (it.callback as PaintCalculatorFragment).publishSelection("calculate")
            }
            18 -> {
                val it = target as PaintEstimateFragment
                it.openColourSelection(it.productToColorModel, it.productToColorFamilies)
            }
            19 -> {
                val it = target as ProductCompareFragment
                // The entry at index 2 is opened when it exists. With fewer than 3 entries, or a
                // null entry there, the stack is popped instead.
                if (it.navigationItems.size < 3 || it.navigationItems[2] == null) it.popStack() else it.openItem(it.navigationItems[2])
            }
            20 -> {
                val it = target as ProductDetailFragment
                AnalyticsTracker.getInstance().logEvent(null, "product_detail_qty_down")
                // Quantity never drops below 1. For example, 3 becomes 2, while 1 stays 1 and only
                // the text is refreshed. The analytics event is logged either way.
                if (it.quantity == 1) it.binding.quantityText.text = "1" else {
                    it.quantity -= 1
                    it.binding.quantityText.text = "" + it.quantity
                }
            }
            21 -> {
                val it = target as AddToCartFailureObserver
                // Clicks from any view id other than the two alert buttons are ignored.
                when (view.id) {
                    R.id.btn_negative_alert -> it.fragment.cartAlert.dismiss()
                    R.id.btn_positive_alert -> {
                        (it.fragment.activity as MainActivity).showTaggedFragment(ShoppingCartFragment(), "ecommerce_fragment")
                        // The alert is hidden only after the cart fragment has been requested.
                        it.fragment.cartAlert.dismiss()
                    }
                }
            }
            22 -> {
                val it = target as ComparisonFragment
                (it.activity as MainActivity).showFragment(ProductFilterHost().apply { arguments = Bundle() })
            }
            23 -> {
                val it = target as CartSummaryFragment
                val sheet = DeliveryOptionsSheet()
                val bundle = Bundle()
                bundle.putString("cart_number", it.cartNumber)
                bundle.putString("cart_token", it.cartToken)
                sheet.arguments = bundle
                val fm = it.childFragmentManager
                val transaction = fm.beginTransaction()
                // Any sheet already under this tag is removed in the same transaction, so at most
                // one remains. Adding to the back stack lets back dismiss the new sheet.
                fm.findFragmentByTag("order_summary")?.let { transaction.remove(it) }
                transaction.addToBackStack(null)
                sheet.show(transaction, "order_summary")
            }
            24 -> {
                val it = target as DeliveryOptionsSheet
                it.dismiss()
            }
            25 -> {
                val it = target as StoreFinderFragment
                EventBus.getInstance().searchEvents.onNext("STORE_FINDER_SEARCH_THIS_LOCATION")
                // The search event is posted before the button is hidden.
                it.binding.searchThisAreaButton.visibility = View.GONE
            }
            26 -> {
                val it = target as StoreSearchFragment
                it.searchController.reset()
                it.showResults(false)
            }
            else -> {
                val it = target as UserProfileFragment
                val alert = AlertDialogHelper()
                // The yes button gets both its background tint and its text color from the same
                // accent color.
                alert.showAlertDialog(it.activity, LocalizedStrings.get(it.activity, "login_continue_without_save"))
                alert.noButton.text = LocalizedStrings.get(it.activity, "web_canceleditcancelbutton")
                alert.yesButton.text = LocalizedStrings.get(it.activity, "login_save_yes_text")
                alert.yesButton.backgroundTintList = it.requireActivity().resources.getColorStateList(R.color.colorAccent, null)
                alert.yesButton.setTextColor(it.requireActivity().getColor(R.color.colorAccent))
                // The yes click goes through ClickRouter with action 13, carrying this fragment
                // and the alert. The no click goes to AlertClickListener.
                alert.yesButton.setOnClickListener(ClickRouter(13, it, alert))
                alert.noButton.setOnClickListener(AlertClickListener(alert, 1))
            }
        }
    }
}
