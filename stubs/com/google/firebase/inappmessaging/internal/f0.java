// Stand-in for the in-app messaging SDK's file storage client (internal class), with only the
// members this app's code uses.
package com.google.firebase.inappmessaging.internal;

import android.content.Context;

public class f0 {
    public Context a;
    // File name.
    public String b;
}
