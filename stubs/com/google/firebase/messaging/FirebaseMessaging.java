// Stand-in for the push messaging SDK's main object (internal members), with only the members this
// app's code uses.
package com.google.firebase.messaging;

public class FirebaseMessaging {
    // Auto-init state.
    public a_2 g;
    public App a;

    public interface App {
        // Whether data collection is on by default.
        boolean h();
    }

    public static class a_2 {
        // Explicit auto-init flag, or null when unset.
        public Boolean c;
        public FirebaseMessaging this$0;

        public void a() {
        }
    }
}
