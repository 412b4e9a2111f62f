// Stand-in for the payment SDK's direct debit component (internal class), with only the members
// this app's code uses.
package com.adyen.checkout.bacs;

public class a_2 {
    public InputData i;

    public static class InputData {
        public String b;
    }
}
