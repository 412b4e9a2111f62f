// Stand-in for the in-app messaging SDK's display interface, with only the members this app's code
// uses.
package com.google.firebase.inappmessaging;

import com.google.firebase.inappmessaging.model.InAppMessage;

public interface FirebaseInAppMessagingDisplay {

    void displayMessage(InAppMessage inAppMessage,
            FirebaseInAppMessagingDisplayCallbacks callbacks);
}
