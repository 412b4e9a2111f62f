// Stand-in for the payment SDK's payment method list adapter (internal class), with only the
// members this app's code uses.
package com.adyen.checkout.dropin.ui.paymentmethods;

public class h_2 {
    public Listener d;

    public interface Listener {
        void a(s method);
    }
}
