// Stand-in for the in-app messaging SDK's rate limiter client (internal class), with only the
// members this app's code uses.
package com.google.firebase.inappmessaging.internal;

public class RateLimiterClient {
    public Clock clock;

    public interface Clock {
        long now();
    }
}
