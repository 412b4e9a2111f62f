// Stand-in for the transport SDK's encoding (internal class), with only the members this app's code
// uses.
package com.google.android.datatransport;

public class c_2 {
}
