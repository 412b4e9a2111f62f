// Stand-in for the payment SDK's resource ids, with only the members this app's code uses.
package com.adyen.threeds2;

public final class R {

    public static final class attr {
        // The theme's primary colour.
        public static final int colorPrimary = android.R.attr.colorPrimary;
    }
}
