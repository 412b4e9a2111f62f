/*
 * Runs one of many fixed click actions, chosen by the integer tag given at construction, on a
 * target object held as Any. Each branch casts the target to the type its tag expects, so a tag
 * paired with the wrong target throws ClassCastException only when the click happens, not when the
 * listener is built. The two constructor fields are the only state, and every branch returns once
 * its action is done. Tags outside 0 to 20, negatives included, all fall to the final branch.
 */
package app.ui.listeners

import android.app.Dialog
import android.content.ClipData
import android.content.ClipboardManager
import android.graphics.Color
import android.net.Uri
import android.util.TypedValue
import android.view.View
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import app.core.util.BundleBuilder
import com.adyen.checkout.card.CardView
import com.adyen.checkout.qrcode.QRCodeComponent
import com.norsazo.nixcolorscanner.DeviceListController
import com.norsazo.utils.DialogManager
import com.norsazo.utils.LocalizedStrings
import com.norsazo.utils.NetworkUtils
import com.norsazo.utils.ValidationUtil
import com.norsazo.utils.onetrust.ConsentPopup
import com.norsazo.viewmodels.fragmentviewmodel.LoginResultObserver
import com.norsazo.views.activities.MainActivity
import com.norsazo.views.fragments.CollapsibleSectionFragment
import com.norsazo.views.fragments.HomeFragment
import com.norsazo.views.fragments.colours.ColourDetailFragment
import com.norsazo.views.fragments.colours.ColourPickerFragment
import com.norsazo.views.fragments.login.LoginCallback
import com.norsazo.views.fragments.login.LoginFragment
import com.norsazo.views.fragments.myideas.IdeaDetailFragment
import com.norsazo.views.fragments.newsLetter.NewsletterBottomSheetFragment
import com.norsazo.views.fragments.paintcalculator.PaintCalculatorFragment
import com.norsazo.views.fragments.products.ProductFilterFragment
import com.norsazo.views.fragments.shoppingcart.ShoppingCartFragment
import com.norsazo.views.fragments.stores.StoreListFragment
import com.cethar.dcs.duluxcolour.R

/**
 * Shared click listener; [tag] selects which action is run on [target].
 */
class TaggedClickListener(@JvmField val target : Any,
                          @JvmField val tag : Int) : View.OnClickListener {

   override fun onClick(view:View) {
      when(tag){
         0 -> {
            val bannerFragment = target as ConsentBannerFragment
            bannerFragment.handleBannerAction("Banner - Continue Without Accepting", true)
            return
         }
         1 -> {
            val dialogFragment = target as PreferenceDialogFragment
            dialogFragment.dismiss()
            // The dialog is dismissed first and the action code 6 is passed on only if an action
            // listener is set; when it is null the click just closes the dialog.
            dialogFragment.actionListener?.onAction(6)
            return
         }
         2 -> {
            val cardView = target as CardView
            (cardView.component as com.adyen.checkout.card.h_2).k_3.k = 1
            cardView.k()
            // After the component update and the call above, one child view is dimmed to 20%
            // opacity and the other is made fully opaque.
            cardView.c.f.alpha = 0.2f
            cardView.c.g.alpha = 1.0f
            return
         }
         3 -> {
            val fragment = target as com.adyen.checkout.dropin.ui.component.d_2
            fragment.g0().m()
            return
         }
         4 -> {
            val fragment = target as com.adyen.checkout.dropin.ui.stored.c_2
            val builder = AlertDialog.Builder(fragment.requireContext())
            builder.setTitle(R.string.checkout_giftcard_remove_gift_cards_title)
            builder.setMessage(R.string.checkout_remove_stored_payment_method_body)
            builder.setPositiveButton(R.string.checkout_giftcard_remove_gift_cards_positive_button,
               com.adyen.checkout.dropin.ui.paymentmethods.m(fragment, 1))
            builder.setNegativeButton(R.string.checkout_giftcard_remove_gift_cards_negative_button,
               com.adyen.checkout.dropin.ui.stored.a_2(fragment))
            // The dialog only asks for confirmation; nothing is removed here, and what happens
            // next depends on the two button listeners.
            builder.create().show()
            return
         }
         5 -> {
            val qrCodeView = target as com.adyen.checkout.qrcode.h_2
            val pixCode = (qrCodeView.component as QRCodeComponent).i
            if (pixCode != null) {
               val context = qrCodeView.context
               val notification = qrCodeView.resources.getString(R.string.checkout_qr_code_copied_toast)
               val clipboard = ContextCompat.getSystemService(context, ClipboardManager::class.java)
               // If the clipboard service is unavailable, nothing is copied and no toast is shown,
               // and a null code skips the whole branch the same way.
               if (clipboard != null) {
                  val clipData = ClipData.newPlainText("Pix Code", pixCode)
                  clipboard.setPrimaryClip(clipData)
                  if (notification != null) {
                     Toast.makeText(context, notification, Toast.LENGTH_SHORT).show()
                  }
               }
            }
            return
         }
         6 -> {
            val voucherView = target as com.adyen.checkout.voucher.f_2
            val downloadUrl = (voucherView.component as com.adyen.checkout.voucher.a_2).g
            if (downloadUrl != null) {
               val builder = CustomTabsIntent.Builder()
               builder.setShowTitle(true)
               // Toolbar takes the theme's primary colour
               val array = voucherView.context.obtainStyledAttributes(
                  TypedValue().data,
                  intArrayOf(com.adyen.threeds2.R.attr.colorPrimary)
               )
               // If colorPrimary is not set in the theme, getColor returns the default
               // Color.TRANSPARENT, which is a fully transparent toolbar.
               val color = array.getColor(0, Color.TRANSPARENT)
               // The TypedArray must be recycled once the colour has been read; the colour is
               // already copied into a local, so recycling here does not affect it.
               array.recycle()
               builder.setToolbarColor(color)
               val customTabsIntent = builder.build()

               val context = voucherView.context
               // The URL string is parsed as given and opened in a Custom Tab with the title
               // shown.
               customTabsIntent.launchUrl(context, Uri.parse(downloadUrl))
            }
            return
         }
         7 -> {
            val controller = target as DeviceListController
            controller.devices.clear()
            // The list is cleared and the adapter told before scanning starts, so entries from an
            // earlier scan vanish before new results arrive.
            controller.adapter.notifyDataSetChanged()
            controller.scanner.startScan(controller)
            // Spins the refresh icon about its own centre, with both pivots at half of its width
            // and height.
            val animation = RotateAnimation(
               0.0f, 359.0f,
               Animation.RELATIVE_TO_SELF, 0.5f,
               Animation.RELATIVE_TO_SELF, 0.5f
            )
            animation.duration = 1500
            // The rotation repeats indefinitely; nothing in this branch stops it.
            animation.repeatCount = Animation.INFINITE
            controller.binding.refreshIcon.startAnimation(animation)
            // The search button is made unclickable and greyed so a second scan cannot be started
            // from it while this one runs.
            controller.binding.searchButton.isClickable = false
            controller.binding.searchButton.setTextColor(Color.GRAY)
            return
         }
         8 -> {
            val popup = target as ConsentPopup
            popup.dismiss()
            return
         }
         9 -> {
            val homeFragment = target as HomeFragment
            val colourPickerFragment = ColourPickerFragment()
            // The picker is told it was started from home, and its launch_page argument carries
            // the localized picker title rather than a fixed key.
            val args = BundleBuilder.of("FLOW_INITIATOR", "home")
            val launchPage = LocalizedStrings.get(homeFragment.context, "scanner_colour_picker_title")
            args.putString("launch_page", launchPage)
            colourPickerFragment.arguments = args
            (homeFragment.activity as MainActivity).openFragment(colourPickerFragment)
            return
         }
         10 -> {
            val fragment = target as CollapsibleSectionFragment
            // Reveals the content by hiding the placeholder and showing the real view in its
            // place.
            fragment.binding.placeholderView.setVisibility(View.GONE)
            fragment.binding.contentView.setVisibility(View.VISIBLE)
            return
         }
         11 -> {
            val activity = target as MainActivity
            activity.onBackPressed()
            return
         }
         12 -> {
            val fragment = target as ColourDetailFragment
            // Here fragment.activity is force-unwrapped, so a click after the fragment has detached
            // throws.
            fragment.activity!!.onBackPressed()
            return
         }
         13 -> {
            val loginFragment = target as LoginFragment

            // Connectivity is checked before anything is read, so offline users get a dialog and
            // the login button state is left unchanged.
            if (NetworkUtils.isNetworkAvailable(loginFragment.requireContext())) {
               // The `!!` throws if either input's text is null.
               val username = loginFragment.binding.emailInput.text!!.toString()
               val password = loginFragment.binding.passwordInput.text!!.toString()
               // The button is disabled before validation; the invalid path below turns it back
               // on, while the valid path leaves it off here.
               loginFragment.setLoginEnabled(false)
               val viewModel = loginFragment.viewModel
               val callback = LoginCallback(loginFragment)
               val isEmailValid = ValidationUtil.isValidEmail(username)
               val isPasswordValid = ValidationUtil.isValidPassword(password)

               // Login is sent only when both the email and the password are valid; otherwise
               // each failing field shows its error.
               if (isEmailValid && isPasswordValid) {
                  loginFragment.binding.progressBar.visibility = View.VISIBLE
                  // The subscription is added to the view model's disposables, so the view model
                  // owns the request's lifetime rather than the fragment.
                  viewModel.disposables.add(viewModel.repository.login(username, password, LoginResultObserver(viewModel, callback)))
               } else {
                  // For example, a valid email with a rejected password re-enables the button and
                  // shows only the password error.
                  loginFragment.setLoginEnabled(true)
                  if (!isEmailValid) {
                     loginFragment.binding.emailError.visibility = View.VISIBLE
                     loginFragment.binding.emailError.text = loginFragment.emailErrorMessage
                  }

                  if (!isPasswordValid) {
                     loginFragment.binding.passwordError.visibility = View.VISIBLE
                     loginFragment.binding.passwordError.text = loginFragment.passwordErrorMessage
                  }
               }
            } else {
               NetworkUtils.showDialog(loginFragment.requireContext(), loginFragment.localize("login_error_go_online_signin"), null)
            }
            return
         }
         14 -> {
            val fragment = target as IdeaDetailFragment
            fragment.binding.nameEditText.requestFocus()
            // Places the cursor at the end of the current name; for "Kitchen", the selection index
            // is 7.
            fragment.binding.nameEditText.setSelection(fragment.binding.nameEditText.editableText.toString().length)
            return
         }
         15 -> {
           val sheet = target as NewsletterBottomSheetFragment
            sheet.dismiss()
            return
         }
         16 -> {
            val fragment = target as PaintCalculatorFragment
            (fragment.activity as MainActivity).onBackPressed()
            return
         }
         17 -> {
            val dialog = target as Dialog
            dialog.dismiss()
            // Closing the dialog is not enough; it is also taken out of the shared DialogManager
            // registry so it is no longer tracked there.
            DialogManager.getInstance().removeDialog(dialog)
            return
         }
         18 -> {
            val fragment = target as ProductFilterFragment
            val selectedFilterValues = fragment.filterView.selectedFilterParams
            // The selected params are copied into a new HashMap, so later changes to the filter
            // view's own map do not alter the saved filter state.
            fragment.filterState.selectedFilters = HashMap(selectedFilterValues)
            // The copy is stored before going back, so the previous screen can read the new
            // selection.
            fragment.activity!!.onBackPressed()
            return
         }
         19 -> {
            val fragment = target as ShoppingCartFragment
            fragment.actionHandler.handle()
            return
         }
         20 -> {
            val fragment = target as StoreListFragment
            // The handler is reset before the stores are refreshed, so the refresh starts from a
            // cleared state.
            fragment.storeHandler.reset()
            fragment.refreshStores()
            return
         }
         else -> {
            // Every tag not matched above lands here, so any such tag needs a target of this page
            // view type.
            val pageView = target as com.lorrovia.sdk.ubform.sdk.page.view.d_2
            pageView.a.k()
            return
         }
      }
   }
}
