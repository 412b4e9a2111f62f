// Stand-in for the transport SDK's upload scheduler (internal class), with only the members this
// app's code uses.
package com.google.android.datatransport.runtime.scheduling.jobscheduling;

public class i_2 {
    public Store i;

    public interface Store {
        void d();
    }
}
