// Stand-in for the attribution SDK's entry point, with only the members this app's code uses.
package com.adjust.sdk;

public final class Adjust {
    private static boolean enabled;
    private static boolean offline;

    public static boolean isEnabled() {
        return enabled;
    }

    public static void setEnabled(boolean value) {
        enabled = value;
    }

    public static void setOfflineMode(boolean value) {
        offline = value;
    }

    /**
     * Drops the event here, whereas Adjust records and sends it.
     */
    public static void trackEvent(AdjustEvent event) {
    }
}
