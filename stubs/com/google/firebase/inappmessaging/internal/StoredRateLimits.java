// Stand-in for the in-app messaging SDK's stored rate limits (internal class), with only the
// members this app's code uses.
package com.google.firebase.inappmessaging.internal;

public class StoredRateLimits {
}
