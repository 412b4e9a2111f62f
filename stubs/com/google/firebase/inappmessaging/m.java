// Stand-in for the in-app messaging SDK's main object (internal class), with only the members this
// app's code uses.
package com.google.firebase.inappmessaging;

import com.google.firebase.inappmessaging.internal.l;

public class m {
    public FirebaseInAppMessagingDisplay e_3;
    public l a_5;
}
