// Stand-in for the payment SDK's QR code component (internal members), with only the members this
// app's code uses.
package com.adyen.checkout.qrcode;

public class QRCodeComponent {
    // The code to copy.
    public String i;
}
