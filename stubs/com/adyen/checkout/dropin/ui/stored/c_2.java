// Stand-in for the payment SDK's stored payment method screen (internal class), with only the
// members this app's code uses.
package com.adyen.checkout.dropin.ui.stored;

import androidx.fragment.app.Fragment;

public abstract class c_2 extends Fragment {

    public abstract Host e0();

    public interface Host {
        void n();
    }
}
