// Stand-in for the payment SDK's voucher component (internal class), with only the members this
// app's code uses.
package com.adyen.checkout.voucher;

public class a_2 {
    // Download address.
    public String g;
}
