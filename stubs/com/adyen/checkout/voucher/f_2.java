// Stand-in for the payment SDK's voucher view (internal class), with only the members this app's
// code uses.
package com.adyen.checkout.voucher;

import android.content.Context;
import android.view.View;

public class f_2 extends View {
    public Object component;

    public f_2(Context context) {
        super(context);
    }
}
