/*
 * One Observer type serves four unrelated LiveData consumers, chosen by kind. Kind 0 builds a
 * filter fragment for ConsentListFragment from the emitted list. Kinds 1 and 2 react to Adyen
 * drop-in state values on their targets. Any other kind shows an emitted Color on
 * ColourDetailsFragment. Each branch casts both the target and the value, so a kind that does not
 * match them fails with ClassCastException.
 */
package app.ui.listeners

import android.os.Bundle
import androidx.lifecycle.Observer
import com.adyen.checkout.core.exception.CheckoutException
import com.norsazo.entity.colors.Color
import com.norsazo.views.fragments.colours.ColourDetailsFragment
import java.util.Collections

class ChangeObserver(val target: Any, val kind: Int) : Observer<Any?> {
    override fun onChanged(t: Any?) {
        when (kind) {
            0 -> with (target as ConsentListFragment) {
                val items = t as List<*>
                val configuration = otConfiguration
                // Each emission replaces any earlier filter fragment. allItems and filteredItems
                // both start as read-only views over the same list, so nothing is filtered out at
                // first.
                otSdkListFilterFragment = SdkListFilterFragment().apply {
                    arguments = Bundle().apply { putString("FRAGMENT_TAG", "OT_SDK_FILTER") }
                    allItems = Collections.unmodifiableList(items)
                    filteredItems = Collections.unmodifiableList(items)
                    otConfiguration = configuration
                }
                // The SDK handle is copied only when the view model holds one; otherwise the
                // fragment keeps its own value.
                viewModel().otPublishersHeadlessSDK?.let { otSdk -> otSdkListFilterFragment.otPublishersHeadlessSDK = otSdk }
                otSdkListFilterFragment.listener = CallbackDispatcher(this, 0)
            }
            1 -> with (target as com.adyen.checkout.dropin.ui.base.a_2) {
                val state = t as com.adyen.checkout.dropin.ui.viewmodel.b_2?
                androidx.coordinatorlayout.a_2.f(com.adyen.checkout.dropin.ui.base.a_2.m_2, "state: $state")
                k0(state == com.adyen.checkout.dropin.ui.viewmodel.b_2.AWAITING_COMPONENT_INITIALIZATION)
                // case index from the enum switch table, -1 when there is no state
                val caseIndex = if (state == null) {
                    -1
                } else {
                    com.adyen.checkout.dropin.ui.base.a_2.b_2.`$SwitchMap$com$adyen$checkout$dropin$ui$viewmodel$b_2`[state.ordinal]
                }
                // Only cases 1 and 2 of the switch table lead to an action. Any other index,
                // including -1 for a null state, does nothing more.
                if (caseIndex == 1) {
                    i0()
                } else if (caseIndex == 2) {
                    val componentState = f0().state
                    // A null or invalid component state becomes a CheckoutException, which is
                    // caught and passed to h0 instead of calling j0. In both outcomes the dialog
                    // view model is then set back to IDLE.
                    try {
                        if (componentState != null) {
                            if (componentState.a()) {
                                j0(componentState)
                            } else throw CheckoutException("PaymentComponentState are not valid.")
                        } else throw CheckoutException("PaymentComponentState are null.")
                    } catch (e: CheckoutException) {
                        h0(com.adyen.checkout.components.f_2(e))
                    }
                    val dialogViewModel = g0()
                    androidx.coordinatorlayout.a_2.f(com.adyen.checkout.dropin.ui.viewmodel.a_2.d, "paymentStarted")
                    dialogViewModel.a_5.c(com.adyen.checkout.dropin.ui.viewmodel.b_2.IDLE, "COMPONENT_FRAGMENT_STATE")
                }
            }
            2 -> with (target as com.adyen.checkout.dropin.ui.viewmodel.l) {
                var isReady = false
                val componentState = t as com.adyen.checkout.components.j
                val fragmentState = c.d()
                val tag = com.adyen.checkout.dropin.ui.viewmodel.l.g
                androidx.coordinatorlayout.a_2.f(tag, "componentStateChanged - componentState.isReady: ${componentState.c} - fragmentState: $fragmentState")
                e = componentState
                // e takes the new component state whatever happens next. The fragment state is set
                // to ready only when a is false, the new state reports ready, and the current
                // fragment state has the expected type.
                if (!a && componentState.c && fragmentState is com.adyen.checkout.dropin.ui.viewmodel.m.a_2) {
                    isReady = true
                }
                if (isReady) {
                    val readyState = com.adyen.checkout.dropin.ui.viewmodel.m.d_2(componentState)
                    androidx.coordinatorlayout.a_2.f(tag, "componentStateChanged - setting fragment state $readyState")
                    c.k(readyState)
                }
            }
            else -> with (target as ColourDetailsFragment) {
                (t as Color?)?.let {
                    colour = it
                    showColour()
                }
            }
        }
    }
}
