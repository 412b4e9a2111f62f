// Stand-in for the payment SDK's swipe-to-reveal layout (internal members), with only the members
// this app's code uses.
package com.adyen.checkout.components.ui.view;

public class AdyenSwipeToRevealLayout {

    // A layout listener; the app's code implements it without calling it.
    public interface b_2 {
    }
}
