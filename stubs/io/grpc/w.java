// Stand-in for a repackaged helper class of the in-app messaging SDK (internal class: debug
// logging, clock, rounding), with only the members this app's code uses.
package io.grpc;

public final class w {

    public static void q(String message) {
    }

    public static void r(String message) {
    }

    public static long k() {
        return System.currentTimeMillis();
    }

    public static int v(double value) {
        return (int) Math.round(value);
    }
}
