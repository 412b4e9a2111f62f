// Stand-in for the payment SDK's payment method list item (internal class), with only the members
// this app's code uses.
package com.adyen.checkout.dropin.ui.paymentmethods;

public class s {
}
