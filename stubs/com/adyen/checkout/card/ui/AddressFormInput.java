// Stand-in for the payment SDK's address form (internal members), with only the members this app's
// code uses.
package com.adyen.checkout.card.ui;

import android.text.Editable;

public class AddressFormInput {

    public static void g(AddressFormInput form, Editable editable) {
    }

    public static void d(AddressFormInput form, Editable editable) {
    }
}
