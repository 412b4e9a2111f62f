// Stand-in for the transport SDK's client metrics store (internal class), with only the members
// this app's code uses.
package com.google.android.datatransport.runtime.scheduling.persistence;

public interface c_2 {

    Object l();
}
