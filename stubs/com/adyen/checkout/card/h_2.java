// Stand-in for the payment SDK's card component (internal class), with only the members this app's
// code uses.
package com.adyen.checkout.card;

public class h_2 {
    public InputData k_3;

    public static class InputData {
        public int k;
    }
}
