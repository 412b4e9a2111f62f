// Stand-in for the payment SDK's card view for one card scheme (internal class), with only the
// members this app's code uses.
package com.adyen.checkout.bcmc;

public class h_2 {

    public static void i(h_2 view) {
    }
}
