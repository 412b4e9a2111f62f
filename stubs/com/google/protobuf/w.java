// Stand-in for the protocol buffers runtime's internal helpers (internal class), with only the
// members this app's code uses.
package com.google.protobuf;

import java.util.List;

public final class w {

    // A repeated field's list.
    public interface c_2<E> extends List<E> {
    }
}
