// Stand-in for a deferred task of the payment SDK (internal class), with only the members this
// app's code uses.
package com.adyen.checkout.dropin.ui.paymentmethods;

public class e implements Runnable {

    public e(int kind, Object target, Object argument) {
    }

    @Override
    public void run() {
    }
}
