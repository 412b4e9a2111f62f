// Stand-in for the in-app messaging SDK's analytics events manager (internal class), with only the
// members this app's code uses.
package com.google.firebase.inappmessaging.internal;

import java.util.Set;

public class b_2 {
    public Listener c;

    public interface Listener {
        // Receives the analytics event names that trigger campaigns.
        void a(Set<String> eventNames);
    }
}
