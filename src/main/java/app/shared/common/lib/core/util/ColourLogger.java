package app.shared.common.lib.core.util;

import android.util.Log;

/**
 * Writes the colour a screen shows to the debug log.
 */
public final class ColourLogger {
    private ColourLogger() {
    }

    public static void logColour(int rgb, String name) {
        // The mask drops alpha, so 0xFF336699 logs as #336699.
        Log.d("ColourLogger", name + " #" + String.format("%06X", rgb & 0xFFFFFF));
    }
}
