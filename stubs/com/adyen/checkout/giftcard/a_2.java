// Stand-in for the payment SDK's gift card component (internal class), with only the members this
// app's code uses.
package com.adyen.checkout.giftcard;

public class a_2 {

    public void n(InputData data) {
    }

    public static class InputData {
        public String b;
    }
}
