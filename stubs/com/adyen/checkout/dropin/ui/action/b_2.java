// Stand-in for the payment SDK's action screen (internal class), with only the members this app's
// code uses.
package com.adyen.checkout.dropin.ui.action;

public interface b_2 {

    Host e0();

    interface Host {
        void p();
    }
}
