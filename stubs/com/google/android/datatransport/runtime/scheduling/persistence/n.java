// Stand-in for the transport SDK's event store (internal class), with only the members this app's
// code uses.
package com.google.android.datatransport.runtime.scheduling.persistence;

import com.google.android.datatransport.runtime.firebase.transport.c_2;

public class n {
    public void n(int id, c_2.a_2 reason, String logSource) {
    }

    public interface a_2 {
        Object apply(Object input);
    }
}
