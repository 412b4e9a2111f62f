// Stand-in for the in-app messaging SDK's triggering condition (internal class), with only the
// members this app's code uses.
package com.google.firebase.inappmessaging;

public interface g {

    Object B();

    Event A();

    interface Event {
        // The event's name.
        String B();
    }
}
