// Stand-in for the payment SDK's QR code view (internal class), with only the members this app's
// code uses.
package com.adyen.checkout.qrcode;

import android.content.Context;
import android.view.View;

public class h_2 extends View {
    public Object component;

    public h_2(Context context) {
        super(context);
    }
}
