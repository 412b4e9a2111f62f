// Stand-in for the in-app messaging SDK's campaign fetch response (internal class), with only the
// members this app's code uses.
package com.google.internal.firebase.inappmessaging.v1.sdkserving;

import com.google.protobuf.GeneratedMessageLite;

public class FetchEligibleCampaignsResponse extends GeneratedMessageLite {
    public long expirationEpochTimestampMillis;

    public static GeneratedMessageLite.Builder newBuilder() {
        return new GeneratedMessageLite.Builder(new FetchEligibleCampaignsResponse());
    }

    public static void setExpirationEpochTimestampMillis(FetchEligibleCampaignsResponse response,
            long millis) {
        response.expirationEpochTimestampMillis = millis;
    }
}
