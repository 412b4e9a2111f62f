// Stand-in for the push messaging SDK's topics subscriber (internal class), with only the members
// this app's code uses.
package com.google.firebase.messaging;

public class f0 {
    public TokenSource h;
    // Sync scheduled.
    public boolean g;

    public void f(long delayMillis) {
    }

    public interface TokenSource {
        Object a();
    }
}
