// Stand-in for the payment SDK's card view (internal members), with only the members this app's
// code uses.
package com.adyen.checkout.card;

import android.view.View;

public class CardView {
    public Object component;
    public Binding c;

    public void k() {
    }

    public static class Binding {
        public View f;
        public View g;
    }
}
