// Stand-in for the transport SDK's uploader (internal class), with only the members this app's code
// uses.
package com.google.android.datatransport.runtime.scheduling.jobscheduling;

import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped;

public class Uploader {
    public MetricsStore clientHealthMetricsStore;

    public interface MetricsStore {
        void recordLogEventDropped(long count, LogEventDropped.Reason reason, String logSource);
    }
}
