// Stand-in for the transport SDK's synchronization guard (internal interface), with only the
// members this app's code uses.
package com.google.android.datatransport.runtime.synchronization;

public interface SynchronizationGuard {

    interface CriticalSection {
        Object execute();
    }
}
