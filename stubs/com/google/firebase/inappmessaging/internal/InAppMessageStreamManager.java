// Stand-in for the in-app messaging SDK's campaign stream manager (internal class), with only the
// members this app's code uses.
package com.google.firebase.inappmessaging.internal;

public class InAppMessageStreamManager {
    public DataCollectionHelper dataCollectionHelper;
    public b_2 analyticsEventsManager;
    public r0 testDeviceHelper;

    public interface DataCollectionHelper {
        boolean isAutomaticDataCollectionEnabled();
    }
}
