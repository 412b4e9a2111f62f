/*
 * Routes observed LiveData values by type: a Boolean goes to a consent switch, a list goes to a
 * vendor adapter, and a StatusResponse goes to a QRCodeComponent. For the QR case it logs the
 * result code and publishes new output data. Only for a response that passes the status check does
 * it then report either payment details or a ComponentException.
 */
package app.ui.listeners

import androidx.lifecycle.Observer
import com.adyen.checkout.components.status.model.StatusResponse
import com.adyen.checkout.core.exception.ComponentException
import com.adyen.checkout.qrcode.QRCodeComponent
import org.json.JSONException
import org.json.JSONObject

class LiveDataObserver2(
    val target: Any,
    val type: Int
) : Observer<Any> {
    override fun onChanged(arg: Any?) {
        when (type) {
            0 -> {
                val binding = (target as ConsentListFragment).binding
                // A null value throws on this cast, and the binding must already exist, which ties
                // this observer to the fragment's view lifecycle.
                val isChecked = arg as Boolean
                binding!!.layout.consentSwitch.isChecked = isChecked
            }
            1 -> {
                val items = arg as List<Nothing>?
                (target as ColourPickerFragment).googleVendorAdapter.submitList(items)
            }
            else -> {
                val component = target as QRCodeComponent
                val statusResponse = arg as StatusResponse?
                androidx.coordinatorlayout.a_2.f(
                    com.adyen.checkout.qrcode.a_2.a,
                    "onChanged - " + (if (statusResponse == null) "null" else statusResponse.resultCode)
                )
                if (statusResponse != null) {
                    androidx.activity.j.f(statusResponse)
                }
                // Output data is published on every change, including a null response, before the
                // response is examined.
                val outputData = com.adyen.checkout.qrcode.f_2(component.h)
                component.g.k(outputData)
                // Only a response that passes the status check is turned into details or an error
                if (statusResponse != null && androidx.activity.j.f(statusResponse)) {
                    val payload = statusResponse.payload
                    if (androidx.activity.j.f(statusResponse) && !payload.isNullOrEmpty()) {
                        // The details object carries a single "payload" key.
                        val details = JSONObject()
                        try {
                            details.put("payload", payload)
                        } catch (e: JSONException) {
                            component.o(ComponentException("Failed to create details.", e))
                        }
                        component.n(details)
                    } else {
                        // The error message ends with the response's result code.
                        component.o(ComponentException("Payment was not completed. - " + statusResponse.resultCode))
                    }
                }
            }
        }
    }
}
