// Stand-in for the in-app messaging SDK's impression storage constants (internal class), with only
// the members this app's code uses.
package com.google.firebase.inappmessaging.internal;

import com.google.internal.firebase.inappmessaging.v1.sdkserving.b_2;

public class w {
    // An empty impression list.
    public static final b_2 c = b_2.C();
}
