// Stand-in for the attribution SDK's event, with only the members this app's code uses.
package com.adjust.sdk;

public class AdjustEvent {

    /**
     * The token is ignored here, while Adjust's event keeps it.
     */
    public AdjustEvent(String eventToken) {
    }
}
