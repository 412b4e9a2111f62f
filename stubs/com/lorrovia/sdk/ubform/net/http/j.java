// Stand-in for the feedback SDK's HTTP error (internal class), with only the members this app's
// code uses.
package com.lorrovia.sdk.ubform.net.http;

public class j {

    public j(Throwable cause) {
    }
}
