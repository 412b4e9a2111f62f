// Stand-in for the in-app messaging SDK's impression storage client (internal class), with only the
// members this app's code uses.
package com.google.firebase.inappmessaging.internal;

import io.reactivex.Maybe;

public class m0 {
    // Cached impressions.
    public Maybe<k0> c;
}
