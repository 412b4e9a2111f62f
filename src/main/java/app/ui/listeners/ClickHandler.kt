/*
 * One click listener type handles taps for many screens, chosen by kind. Each branch casts target
 * to its screen and runs that screen's action, such as dismissing a dialog, going back, starting a
 * password reset, adding a favourite or opening an image picker. The branches share no state. A
 * kind that does not match the target's type fails with ClassCastException, and any kind above 13
 * is handled as the user profile case.
 */
package app.ui.listeners

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.text.SpannableStringBuilder
import android.view.View
import androidx.core.os.bundleOf
import com.adyen.checkout.card.CardView
import com.norsazo.analytics.AnalyticsManager
import com.norsazo.ar.views.fragments.ConsentResultAction
import com.norsazo.entity.colors.Color
import com.norsazo.framework.base.BaseDialogFragment
import com.norsazo.framework.base.DialogController
import com.norsazo.utils.DialogManager
import com.norsazo.utils.EmailValidator
import com.norsazo.utils.LocalizedStrings
import com.norsazo.utils.NetworkUtils
import com.norsazo.utils.onetrust.ConsentPopup
import com.norsazo.viewmodels.fragmentviewmodel.ForgotPasswordObserver
import com.norsazo.views.fragments.CloudSyncFragment
import com.norsazo.views.fragments.colours.ColourSearchFragment
import com.norsazo.views.fragments.colours.FavouriteColourFragment
import com.norsazo.views.fragments.login.ForgotPasswordCallback
import com.norsazo.views.fragments.login.ForgotPasswordFragment
import com.norsazo.views.fragments.myideas.MyIdeasFragment
import com.norsazo.views.fragments.products.ProductsFragment
import com.norsazo.views.fragments.shoppingcart.ShoppingCartFragment
import com.norsazo.views.fragments.stores.StoreLocatorFragment
import com.norsazo.views.fragments.userprofile.UserProfileFragment
import java.util.ArrayList

class ClickHandler(val target: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> with (target as BannerFragment) {
                userInteraction("Banner - Close", true)
            }
            1 -> with (target as CardView) {
                (component as com.adyen.checkout.card.h_2).k_3.k = 0
                k()
                c.f.setAlpha(1f)
                c.g.setAlpha(0.2f)
            }
            2 -> with (target as DialogController) {
                dismissDialog()
            }
            3 -> with (target as BaseDialogFragment) {
                // The dialog is dismissed and removed from DialogManager first. Then, only when
                // followLink is set and a parent exists, the parent receives request code 100 with
                // RESULT_CANCELED and an empty Intent.
                dismiss()
                DialogManager.getInstance().removeDialogFragment(this)
                if (followLink && parentFragment != null) {
                    parentFragment?.onActivityResult(
                        100,
                        Activity.RESULT_CANCELED,
                        Intent()
                    )
                }
            }
            4 -> with (target as ConsentPopup) {
                dismiss()
            }
            5 -> with (target as CloudSyncFragment) {
                // Swaps the sync button for the progress bar.
                binding.cloudSync.setVisibility(View.GONE)
                binding.progressBar.setVisibility(View.VISIBLE)
            }
            6 -> with (target as ColourSearchFragment) {
                // The tapped view's tag carries the Color. A view without a tag does nothing, and
                // a tag that is not a Color throws.
                view.tag?.let { tag ->
                    tag as Color
                    val selectedColourBundle =
                        bundleOf("colour_id" to tag.getUid(), "selected_colour" to tag.getPrimaryLabel())
                    AnalyticsManager.getInstance().logEvent(selectedColourBundle, "select_searched_colour")
                    val colorList: ArrayList<Color> = arrayListOf(tag)
                    val intent = Intent()
                    intent.putParcelableArrayListExtra("colorList", colorList)
                    intent.putExtra("selectedPosition", 0)
                    // The result goes to the target fragment two parent levels up, with request
                    // code 2, result code 5000, a one-item colour list and selected position 0. If
                    // any link in that chain is null, the !! throws.
                    parentFragment?.parentFragment?.targetFragment!!.onActivityResult(
                        2,
                        5000,
                        intent
                    )
                }
                return@with
            }
            7 -> with (target as FavouriteColourFragment) {
                val goOnlineTitle = LocalizedStrings.get(activity, "login_error_go_online_add")
                val goOnlineDescription = LocalizedStrings.get(activity, "login_function_cookie_desc")
                // With no view model or with login disabled, the colour is added at once. With
                // login enabled, it needs cookie consent and then an online check. Without
                // consent, a consent dialog is shown instead; its message joins two localized
                // strings with a space, and its ConsentResultAction carries kind 1 and the same
                // go-online texts.
                if (viewmodel != null && viewmodel.isLoginEnabled()) {
                    if (viewmodel.isCookiesConsentAvailable()) {
                        if (viewmodel.checkOnline(requireActivity(), goOnlineTitle)) {
                            addToFavourites()
                        }
                    } else {
                        val message = SpannableStringBuilder(
                            LocalizedStrings.get(
                                activity,
                                "account_signinbutton"
                            )
                        ).append(" ")
                            .append(LocalizedStrings.get(activity, "login_save_products_account"))
                        viewmodel.displayCookiesConsentDialog(
                            requireContext(),
                            message.toString(),
                            goOnlineTitle,
                            goOnlineDescription,
                            "favourites",
                            ConsentResultAction(
                                1,
                                this,
                                goOnlineTitle,
                                goOnlineDescription
                            )
                        )
                    }
                } else {
                    addToFavourites()
                }
            }
            8 -> with(target as ForgotPasswordFragment) {
                // Offline, only a go-online dialog appears. Online, submit is disabled at once so
                // a second tap cannot send another request. An invalid email turns submit back on
                // and shows the error. A valid one shows progress and adds the reset request's
                // disposable to viewmodel.disposables.
                if (NetworkUtils.isNetworkAvailable(requireContext())) {
                    setSubmitEnabled(false)
                    val email = binding.emailEditText.getText().toString()
                    val callback = ForgotPasswordCallback(this, email)
                    if (EmailValidator.isValid(email)) {
                        binding.progressBar.setVisibility(View.VISIBLE)
                        viewmodel.disposables.add(
                            viewmodel.repository.requestPasswordReset(
                                email,
                                ForgotPasswordObserver(callback)
                            )
                        )
                    } else {
                        setSubmitEnabled(true)
                        binding.progressBar.setVisibility(View.GONE)
                        binding.emailError.setVisibility(View.VISIBLE)
                    }
                } else {
                    NetworkUtils.showDialog(
                        requireContext(),
                        LocalizedStrings.get(activity, "login_error_go_online_reset"),
                        null
                    )
                }
            }
            9 -> with (target as MyIdeasFragment) {
                // The dialog is dismissed first and then removed from DialogManager so that it is
                // no longer tracked.
                dialog.dismiss()
                DialogManager.getInstance().removeDialog(dialog)
            }
            10 -> with (target as Dialog) {
                dismiss()
            }
            11 -> with (target as ProductsFragment) {
                // activity!! throws if the fragment is no longer attached.
                activity!!.onBackPressed()
            }
            12 -> with (target as ShoppingCartFragment) {
                onBackPressed()
            }
            13 -> with (target as StoreLocatorFragment) {
                messageController.hide()
                handleErrorMessage(false)
            }
            else -> with (target as UserProfileFragment) {
                // Closes the upload dialog, then sends a chooser with no title, wrapping a PICK
                // intent for any image type, to the gallery launcher.
                photoUploadDialog.dismiss()
                val intent = Intent()
                intent.setType("image/*")
                intent.setAction("android.intent.action.PICK")
                photoUploadHandler.galleryLauncher.launch(Intent.createChooser(intent, null))
            }
        }
    }
}
