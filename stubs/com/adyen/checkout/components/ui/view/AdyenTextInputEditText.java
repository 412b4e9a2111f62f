// Stand-in for the payment SDK's text input (internal members), with only the members this app's
// code uses.
package com.adyen.checkout.components.ui.view;

import android.text.Editable;

public class AdyenTextInputEditText {

    // Text change listener.
    public interface b_2 {
        void i(Editable editable);
    }
}
