// Stand-in for the payment SDK's component screen (internal class), with only the members this
// app's code uses.
package com.adyen.checkout.dropin.ui.component;

public interface d_2 {

    Host g0();

    interface Host {
        void m();
    }
}
