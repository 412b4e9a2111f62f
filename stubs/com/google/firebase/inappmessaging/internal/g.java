// Stand-in for the in-app messaging SDK's campaign cache client (internal class), with only the
// members this app's code uses.
package com.google.firebase.inappmessaging.internal;

import com.google.internal.firebase.inappmessaging.v1.sdkserving.e;

public class g {
    public f0 a;
    public e d;
}
