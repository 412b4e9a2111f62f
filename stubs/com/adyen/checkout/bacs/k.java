// Stand-in for the payment SDK's direct debit view (internal class), with only the members this
// app's code uses.
package com.adyen.checkout.bacs;

import com.google.android.material.textfield.TextInputLayout;

public class k {
    public Object component;
    public Binding c;

    public void h() {
    }

    public static class Binding {
        public TextInputLayout h;
    }
}
