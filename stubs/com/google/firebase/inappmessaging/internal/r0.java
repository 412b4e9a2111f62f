// Stand-in for the in-app messaging SDK's test device helper (internal class), with only the
// members this app's code uses.
package com.google.firebase.inappmessaging.internal;

public class r0 {
    public Preferences a;
    // Test device.
    public boolean b;
    // Fresh install.
    public boolean c;
    // Responses seen while a fresh install.
    public int d;

    public interface Preferences {
        void b(String key, boolean value);
    }
}
