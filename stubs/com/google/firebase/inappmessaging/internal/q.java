// Stand-in for the in-app messaging SDK's display callbacks (internal class), with only the members
// this app's code uses.
package com.google.firebase.inappmessaging.internal;

import com.google.firebase.inappmessaging.FirebaseInAppMessagingDisplayCallbacks;
import com.google.firebase.inappmessaging.model.i_2;

public class q implements FirebaseInAppMessagingDisplayCallbacks {
    public boolean j;

    public q(Object a, Object b, Object c, Object d, Object e, Object f, Object g, i_2 message,
            String trigger) {
    }
}
