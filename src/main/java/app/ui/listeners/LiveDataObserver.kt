/*
 * Applies each LiveData value to a screen chosen by viewType: kinds 0 and 1 submit lists to
 * adapters, kind 2 fills a stored payment method item, and the fallback adds an observer to the
 * lifecycle of an emitted LifecycleOwner. The value arrives untyped, so each branch casts it to
 * what its screen expects, and a mismatched pairing fails when the value is delivered.
 */
package app.ui.listeners

import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import app.ui.format.DateFormatter
import com.adyen.checkout.dropin.ui.paymentmethods.a_2
import com.adyen.checkout.dropin.ui.paymentmethods.u
import com.adyen.checkout.dropin.ui.paymentmethods.v
import com.adyen.checkout.dropin.ui.stored.c_2
import com.cethar.dcs.duluxcolour.R
import com.onetrust.otpublishers.headless.UI.Helper.FragmentViewBindingDelegate
import com.onetrust.otpublishers.headless.UI.Helper.`FragmentViewBindingDelegate$1$viewLifecycleOwnerLiveDataObserver$1$1`

/**
 * listener and viewType are fixed at construction, so one instance always runs the same branch.
 */
class LiveDataObserver(val listener: Any, val viewType: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (viewType) {
            0 -> {
                with(listener as ConsentListFragment) {
                    // The list cast is unchecked, so element types are not verified here, and a
                    // null value is passed to submitList unchanged.
                    value as List<ConsentListItemData>?
                    listAdapter?.submitList(value)
                }
            }
            1 -> {
                with(listener as ColourPickerFragment) {
                    value as List<ColourPickerData>?
                    iabVendorAdapter.submitList(value)
                }
            }
            2 -> {
                with(listener as c_2) {
                    // value must be a v, and setDragLocked receives the negation of its d(), so a
                    // true d() leaves dragging unlocked.
                    val paymentState = value as v
                    binding.storedPaymentMethodItem.d.setDragLocked(!paymentState.d())

                    // Types u and a_2 fill the item differently; any other v only updates the drag
                    // lock above.
                    if (paymentState is u) {
                        // For u, the text is card_number_4digit formatted with d, and the e view
                        // shows the date formatted from e and f and is made visible.
                        binding.storedPaymentMethodItem.f.text =
                            requireActivity().getString(
                                R.string.card_number_4digit,
                                paymentState.d
                            )
                        imageLoader.b(
                            paymentState.c(),
                            binding.storedPaymentMethodItem.imageViewLogo,
                            0,
                            0
                        )
                        binding.storedPaymentMethodItem.e.text =
                            DateFormatter.formatExpiryDate(paymentState.e, paymentState.f)
                        binding.storedPaymentMethodItem.e.visibility = View.VISIBLE
                    } else if (paymentState is a_2) {
                        // For a_2, d is shown as it is and the e view is hidden, so no date from
                        // an earlier u state stays visible.
                        binding.storedPaymentMethodItem.f.text = paymentState.d
                        binding.storedPaymentMethodItem.e.visibility = View.GONE
                        imageLoader.b(
                            paymentState.c(),
                            binding.storedPaymentMethodItem.imageViewLogo,
                            0,
                            0
                        )
                    }
                }
            }
            else -> {
                // A null LifecycleOwner is skipped by the safe calls; otherwise each emission
                // passes lifecycle.a a new observer built around this delegate.
                with(listener as FragmentViewBindingDelegate<*, *>) {
                    (value as LifecycleOwner?)?.lifecycle?.a(
                        `FragmentViewBindingDelegate$1$viewLifecycleOwnerLiveDataObserver$1$1`(this)
                    )
                }
            }

        }
    }

}
