// Stand-in for the protocol buffers runtime's generated message base class, with only the members
// this app's code uses.
package com.google.protobuf;

public class GeneratedMessageLite {

    public static class Builder {
        public GeneratedMessageLite instance;

        public Builder(GeneratedMessageLite instance) {
            this.instance = instance;
        }

        /**
         * Does nothing here, so edits after build() change the returned message; protobuf copies
         * first.
         */
        public void copyOnWrite() {
        }

        public GeneratedMessageLite build() {
            return instance;
        }
    }
}
