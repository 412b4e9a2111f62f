// Stand-in for the transport SDK's synchronization guard (internal class), with only the members
// this app's code uses.
package com.google.android.datatransport.runtime.synchronization;

public final class a_2 {

    // Work run inside the guard.
    public interface a_3 {
        Object k();
    }
}
