// Stand-in for the feedback SDK's HTTP error receiver (internal class), with only the members this
// app's code uses.
package com.lorrovia.sdk.ubform.net.http;

public interface l {

    void a(j error);
}
