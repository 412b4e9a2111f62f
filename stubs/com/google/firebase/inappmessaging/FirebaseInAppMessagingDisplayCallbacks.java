// Stand-in for the in-app messaging SDK's display callbacks interface, with only the members this
// app's code uses.
package com.google.firebase.inappmessaging;

public interface FirebaseInAppMessagingDisplayCallbacks {
}
