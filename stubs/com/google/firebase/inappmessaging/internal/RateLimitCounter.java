// Stand-in for the in-app messaging SDK's rate limit counter (internal class), with only the
// members this app's code uses.
package com.google.firebase.inappmessaging.internal;

public interface RateLimitCounter {

    long getStartTimeEpoch();

    long getValue();
}
