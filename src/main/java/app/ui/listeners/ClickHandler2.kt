/*
 * Routes a click to one of eighteen numbered branches or a fallback, chosen by kind, and each
 * branch casts target to a different screen, dialog or library type before running that screen's
 * response. The listener keeps only the target and kind given at construction and holds no state
 * between clicks, so a wrong pairing fails with a ClassCastException when the click arrives, not
 * when the listener is built. Most branches act only on target, and only the fallback also
 * forwards the clicked view. Kind 8 builds a confirmation dialog whose three buttons get further
 * listeners from other classes, all created with kind 7.
 */
package app.ui.listeners

import android.Manifest
import android.app.Dialog
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import app.core.listeners.ClickDispatcher
import app.adapter.diff.DialogConfirmListener
import com.adyen.checkout.dropin.ui.stored.c_2
import com.norsazo.adapters.DialogDismissListener
import com.norsazo.analytics.AnalyticsTracker
import com.norsazo.framework.base.AlertDialogHelper
import com.norsazo.utils.DialogManager
import com.norsazo.utils.NetworkUtils
import com.norsazo.utils.onetrust.OneTrustConsentUtils
import com.norsazo.views.ActivityBottomSheet
import com.norsazo.views.activities.MainActivity
import com.norsazo.views.fragments.TooltipFragment
import com.norsazo.views.fragments.colours.ColourDetailFragment
import com.norsazo.views.fragments.login.DeleteAccountFragment
import com.norsazo.views.fragments.login.LoginFragment
import com.norsazo.views.fragments.login.SignUpFragment
import com.norsazo.views.fragments.myideas.IdeaDetailFragment
import com.norsazo.views.fragments.onetrust.PreferenceCenterFragment
import com.norsazo.views.fragments.products.AddToCartSuccessObserver
import com.norsazo.views.fragments.products.ComparisonFragment
import com.norsazo.views.fragments.products.ProductCompareFragment
import com.norsazo.views.fragments.stores.StoreFinderFragment
import com.norsazo.views.fragments.userprofile.UserProfileFragment
import com.cethar.dcs.duluxcolour.R

/**
 * One click listener for many unrelated screens; kind selects the branch, and target must be of
 * the type that branch casts to.
 */
class ClickHandler2(val target: Any, val kind: Int) : View.OnClickListener {

    /**
     * The parameter is the clicked view. Only the final branch uses it; the others act on
     * target.
     */
    override fun onClick(view: View?) {
        // Any kind outside 0 to 17, negative values included, reaches the else branch, so a
        // mistyped kind surfaces there as a cast failure.
        when (kind) {
            // Passes a banner action label plus true to the consent banner; what the flag changes
            // is decided inside handleBannerAction.
            0 -> {
                (target as ConsentBannerFragment).handleBannerAction(
                    "Banner - Continue Without Accepting",
                    true
                )
            }
            1 -> {
                (target as ConsentListFragment).close()
            }

            2 -> {
                (target as com.adyen.checkout.dropin.ui.component.e).g0()
                    .m()
            }
            3 -> {
                // This branch reads several values from the view model, logs them, picks one state
                // object and hands it back to the view model, in that order.
                with(target as c_2) {
                    val viewModel = f0()
                    // fragmentState is read only for the log line below; the choice of the new
                    // state does not use it.
                    val fragmentState = viewModel.c.d()
                    val componentState = viewModel.e
                    val tag = com.adyen.checkout.dropin.ui.viewmodel.l.g

                    androidx.coordinatorlayout.a_2.f(
                        tag,
                        "payButtonClicked - componentState.isReady: ${componentState?.c} - fragmentState: $fragmentState"
                    )

                    val storedPaymentMethod = viewModel.f
                    // The first matching condition wins: a true viewModel.a beats a non-null f,
                    // which beats a component state whose c is true, and m.a_2 is the default. For
                    // example, with a false and a non-null f the result is m.c_2(f) even when
                    // componentState.c is true.
                    val fragmentStateToSet = when {
                        viewModel.a -> {
                            com.adyen.checkout.dropin.ui.viewmodel.m.e
                        }

                        storedPaymentMethod != null -> {
                            com.adyen.checkout.dropin.ui.viewmodel.m.c_2(storedPaymentMethod)
                        }

                        // componentState is nullable, and comparing with == true treats a null
                        // state or a null c as false, so the choice falls through to the default.
                        componentState?.c == true -> {
                            com.adyen.checkout.dropin.ui.viewmodel.m.d_2(componentState)
                        }

                        else -> {
                            com.adyen.checkout.dropin.ui.viewmodel.m.a_2
                        }
                    }

                    // The second log line is written before the state is handed over, so it always
                    // shows the exact value passed to viewModel.c.k below.
                    androidx.coordinatorlayout.a_2.f(
                        tag,
                        "payButtonClicked - setting fragment state $fragmentStateToSet"
                    )

                    viewModel.c.k(fragmentStateToSet)
                }
            }
            4 -> {
                // target must be an Activity that is also a FragmentActivity; the cast to Context
                // alone would not give access to supportFragmentManager.
                val context = target as Context
                // The shared consent dialog is closed before the preference center is shown.
                OneTrustConsentUtils.consentDialog.dismiss()
                val fm: FragmentManager =
                    (context as FragmentActivity).supportFragmentManager
                // Reuses a fragment already registered under the PreferenceCenter tag or creates a
                // new one, and the same tag is used to show it, so a later click finds it again.
                val fragment: PreferenceCenterFragment =
                    fm.findFragmentByTag("PreferenceCenter") as PreferenceCenterFragment?
                        ?: PreferenceCenterFragment()
                fragment.show(fm, "PreferenceCenter")
                // The fragment is registered with DialogManager only after show has been called on
                // it.
                DialogManager.getInstance().addDialogFragment(fragment)
            }

            5 -> {
                (target as ActivityBottomSheet).dismiss()
            }

            // Hides the pick layout and shows the colour code layout in its place.
            6 -> {
                (target as TooltipFragment).binding.layoutPick.visibility = View.GONE
                (target as TooltipFragment).binding.colorCodeLayout.visibility = View.VISIBLE
            }
            7 -> {
                with(target as ColourDetailFragment) {
                    // resetViews runs first, so the explicit visibility settings below override
                    // whatever it sets for these views.
                    resetViews()
                    binding.colorDetailInner.visibility = View.VISIBLE
                    binding.layoutRightElevation.visibility = View.GONE
                    binding.coloursetLayout.visibility = View.GONE
                    binding.layoutColourMatchingResults.visibility = View.GONE
                    binding.layoutBottomElevation.visibility = View.GONE
                    binding.btnAddToCart.visibility = View.GONE
                    // parentFragment!! throws if this fragment has no parent; the detail page tag
                    // is passed to U on the parent's child fragment manager.
                    parentFragment!!.childFragmentManager.U("tag_color_detail_page_fragment")
                }
            }
            8 -> {
                with(target as DeleteAccountFragment) {
                    // The event is logged when the confirmation dialog opens, before the user has
                    // chosen either button.
                    AnalyticsTracker.getInstance().logEvent(null, "delete_account_confirmation")
                    val dialogHelper = AlertDialogHelper()
                    val label = getTextByKey("web_canceleditmodaltitle")
                    val message = getTextByKey("delete_account_confirmation_text")

                    // showCustomDialog runs first, and the localized button texts and the tint are
                    // applied to the helper's buttons only after it returns.
                    dialogHelper.showCustomDialog(activity, label, message)
                    dialogHelper.yesButton.text =
                        getTextByKey("workspace_projects_project_actionsheet_delete")
                    dialogHelper.noButton.text =
                        getTextByKey("mediapainter_maskingtape_cancelbutton")
                    // The yes button is tinted with the ecomm_coupon_error colour, and a null
                    // theme resolves the resource without theme attributes.
                    dialogHelper.yesButton.backgroundTintList =
                        requireActivity().resources.getColorStateList(
                            R.color.ecomm_coupon_error, null
                        )
                    // All three buttons get listeners built from kind 7, this fragment and the
                    // same helper: ClickDispatcher for no, DialogConfirmListener for yes and
                    // DialogDismissListener for close.
                    dialogHelper.noButton.setOnClickListener(
                        ClickDispatcher(
                            7,
                            this,
                            dialogHelper
                        )
                    )
                    dialogHelper.yesButton.setOnClickListener(
                        DialogConfirmListener(7, this, dialogHelper)
                    )
                    dialogHelper.closeButton
                        .setOnClickListener(DialogDismissListener(7, this, dialogHelper))
                }
            }

            9 -> {
                with(target as LoginFragment) {
                    // Sign-up opens only when the device is online; when offline, a localized
                    // alert is shown and no fragment is added.
                    if (NetworkUtils.isOnline(requireContext())) {
                        (activity as MainActivity).addFragment(
                            SignUpFragment(),
                            SignUpFragment::class.java.name
                        )
                    } else {
                        NetworkUtils.showAlert(
                            requireContext(),
                            getLocalizedText("login_error_go_online_signup"), null
                        )
                    }
                }
            }
            10 -> {
                with(target as IdeaDetailFragment) {
                    // Focus comes first, then the cursor moves to the end: for a comment reading
                    // "hello" the length is 5, and setSelection(5) places the caret after the last
                    // letter.
                    binding.commentEt.requestFocus()
                    val lengthText = binding.commentEt.editableText.toString().length
                    binding.commentEt.setSelection(lengthText)
                }
            }
            11 -> {
                with(target as Dialog) {
                    // The dialog is dismissed before DialogManager is told to drop it.
                    dismiss()
                    DialogManager.getInstance().removeDialog(this)
                }
            }
            12 -> {
                with(target as ProductCompareFragment) {
                    // An empty list, or one whose first entry is null, pops the stack instead, and
                    // size >= 1 is checked first, so productsList[0] is never read from an empty
                    // list.
                    if (productsList.size >= 1 && productsList[0] != null) {
                        showProductDetails(productsList[0])
                    } else {
                        popStack()
                    }
                }
            }
            13 -> {
                (target as AddToCartSuccessObserver).fragment.addToCartPopup.close()
            }
            14 -> {
                with(target as ComparisonFragment) {
                    AnalyticsTracker.getInstance().logEvent(null, "product_comparison_initiated")
                    when {   //Minimum 2 products required for comparison
                        // The count comes from compareManager.productIds, while the loop below
                        // walks compareManager.products. With a single id only
                        // product_comparison_initiated is logged and the hint is shown.
                        compareManager.productIds.size >= 2 -> {
                            // One view_comparison event is logged per non-null product, each with
                            // its productId under item_id; null entries are skipped.
                            compareManager.products.forEach { product ->
                                if (product != null) {
                                    val bundle = Bundle()
                                    bundle.putString("item_id", product.productId)
                                    AnalyticsTracker.getInstance().logEvent(bundle, "view_comparison")
                                }
                            }
                            val activity = this.activity as MainActivity
                            val fragment: Fragment = ProductCompareFragment()
                            // The compare fragment receives this fragment's own arguments Bundle.
                            fragment.arguments = arguments
                            // The class name also serves as the fragment tag.
                            activity.addFragment(fragment, ProductCompareFragment::class.java.name)

                        }
                        else -> {
                            showMinimumProductsHint()
                        }
                    }
                }
            }
            15 -> {
                with(target as StoreFinderFragment) {
                    searchHelper.reset()
                    updateListVisibility(false)
                }
            }
            16 -> {
                with(target as UserProfileFragment) {
                    // Camera is always in the list; the second permission depends on API level:
                    // READ_MEDIA_IMAGES from TIRAMISU onward, WRITE_EXTERNAL_STORAGE below it.
                    var permissions = arrayListOf(Manifest.permission.CAMERA)
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        permissions.add(Manifest.permission.READ_MEDIA_IMAGES)
                    } else {
                        permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    }
                    // Only permissions reported as PERMISSION_DENIED are kept, so once both are
                    // granted the list is empty.
                    var unGrantedPermissions =
                        permissions.filter {
                            ContextCompat.checkSelfPermission(
                                requireContext(),
                                it
                            ) == PackageManager.PERMISSION_DENIED
                        }

                    // canProceed is fixed before any request, so a click that brings up the system
                    // prompt does not open the picker.
                    val canProceed = unGrantedPermissions.isEmpty()

                    if (unGrantedPermissions.isNotEmpty()) {
                        // 101 is the request code Android returns with the permission result.
                        ActivityCompat.requestPermissions(
                            requireActivity(),
                            unGrantedPermissions.toTypedArray(),
                            101
                        )
                    }

                    if (canProceed) {
                        // photoPickerDialog may be null, and then nothing is shown.
                        photoPickerDialog?.show()
                    }
                }
            }
            17 -> {
                (target as com.facebook.internal.i0).cancel()
            }
            else -> com.lorrovia.sdk.ubform.sdk.field.view.e.k(
                target as com.lorrovia.sdk.ubform.sdk.field.view.e,
                view
            )
        }
    }
}
