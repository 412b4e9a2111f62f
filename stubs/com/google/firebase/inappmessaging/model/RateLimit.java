// Stand-in for the in-app messaging SDK's rate limit model, with only the members this app's code
// uses.
package com.google.firebase.inappmessaging.model;

public interface RateLimit {

    long timeToLiveMillis();

    long limit();
}
