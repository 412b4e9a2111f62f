// Stand-in for the protocol buffers runtime's message base class (internal class), with only the
// members this app's code uses.
package com.google.protobuf;

public class a_2 {
}
