// Stand-in for the protocol buffers runtime's message parser (internal class), with only the
// members this app's code uses.
package com.google.protobuf;

import java.io.InputStream;

public class u0 {

    // No wire format is known here, so no message is read back; callers take null as "nothing
    // stored".
    public Object b(InputStream input) throws InvalidProtocolBufferException {
        return null;
    }
}
