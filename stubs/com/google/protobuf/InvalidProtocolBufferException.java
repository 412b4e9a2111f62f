// Stand-in for the protocol buffers runtime's parse error, with only the members this app's code
// uses.
package com.google.protobuf;

import java.io.IOException;

public class InvalidProtocolBufferException extends IOException {
}
