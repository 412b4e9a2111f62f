// Stand-in for the transport SDK's dropped-event record (internal class), with only the members
// this app's code uses.
package com.google.android.datatransport.runtime.firebase.transport;

public class c_2 {

    public enum a_2 {
        MAX_RETRIES_REACHED
    }
}
