// Stand-in for the in-app messaging SDK's campaign fetch response (internal class), with only the
// members this app's code uses.
package com.google.internal.firebase.inappmessaging.v1.sdkserving;

import com.google.protobuf.u0;
import com.google.protobuf.w;

public interface e {

    static u0 F() {
        return new u0();
    }

    w.c_2<com.google.internal.firebase.inappmessaging.v1.b_2> D();
}
