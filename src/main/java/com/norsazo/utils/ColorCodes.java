package com.norsazo.utils;

import android.graphics.Color;

/**
 * The app's colour values: the hex codes of its colour data.
 */
public final class ColorCodes {
    private ColorCodes() {
    }

    /** The colour of a hex code such as "#E8E0D2" or "E8E0D2". */
    public static int parse(String rgb) {
        String code = rgb.trim();
        // Color.parseColor needs the leading '#', so it is added when missing; an unknown code
        // throws IllegalArgumentException.
        return Color.parseColor(code.startsWith("#") ? code : "#" + code);
    }

    /** True when dark text reads better than white text on {@code color}. */
    public static boolean isLight(int color) {
        // Weighted luma on 0 to 1, e.g. pure green gives 0.587 and counts as light, pure blue
        // gives 0.114 and counts as dark.
        double luminance = (0.299 * Color.red(color) + 0.587 * Color.green(color) + 0.114 * Color.blue(color)) / 255;
        return luminance > 0.5;
    }
}
