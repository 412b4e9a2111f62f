// Stand-in for the in-app messaging SDK's campaign message (internal class), with only the members
// this app's code uses.
package com.google.internal.firebase.inappmessaging.v1;

import com.google.firebase.inappmessaging.g;
import com.google.protobuf.w;

public interface b_2 {

    boolean D();

    w.c_2<g> G();

    // Which of the two payloads, C() or H(), the campaign carries.
    Variant E();

    Payload H();

    Payload C();

    enum Variant {
        C,
        H
    }

    interface Payload {
        String B();
    }
}
