// Stand-in for a dialog button listener of the payment SDK (internal class), with only the members
// this app's code uses.
package com.adyen.checkout.dropin.ui.stored;

import android.content.DialogInterface;

public class a_2 implements DialogInterface.OnClickListener {

    public a_2(c_2 screen) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
