// Stand-in for the payment SDK's gift card view (internal class), with only the members this app's
// code uses.
package com.adyen.checkout.giftcard;

import com.google.android.material.textfield.TextInputLayout;

public class h_2 {
    public a_2.InputData d;
    public Object component;
    public Binding c;

    public static class Binding {
        public TextInputLayout e;
    }
}
