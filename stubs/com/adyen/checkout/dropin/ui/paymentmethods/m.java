// Stand-in for a dialog button listener of the payment SDK (internal class), with only the members
// this app's code uses.
package com.adyen.checkout.dropin.ui.paymentmethods;

import android.content.DialogInterface;

public class m implements DialogInterface.OnClickListener {

    public m(Object target, int kind) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
