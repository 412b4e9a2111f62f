package com.norsazo.utils;

import android.content.Context;

import java.util.Locale;

/**
 * The app's decimal numbers: measurements and prices typed or shown with the market's separator.
 */
public final class DecimalUtils {
    private DecimalUtils() {
    }

    /** Parses a measurement typed with the market's decimal separator, e.g. "12,5". */
    public static double parseMeasurement(Context context, String text) {
        String separator = LocalizedStrings.get(context, "paintcalculator_measurementseparator");
        // When the market has no separator string, the text is parsed as typed; e.g. "12,5" with
        // "," becomes "12.5", which is 12.5. Text that is not a number throws
        // NumberFormatException.
        String plain = separator.isEmpty() ? text : text.replace(separator, ".");
        return Double.parseDouble(plain.trim());
    }

    /** Formats {@code value} with two decimals and a point. */
    public static String formatTwoDecimals(double value) {
        // Locale.US keeps the point whatever the device's locale, so withMarketSeparator can swap
        // it; e.g. 3.14159 gives "3.14".
        return String.format(Locale.US, "%.2f", value);
    }

    /** {@code number} with its point shown as the market's decimal separator. */
    public static String withMarketSeparator(Context context, String number) {
        String separator = LocalizedStrings.get(context, "paintcalculator_measurementseparator");
        return separator.isEmpty() ? number : number.replace(".", separator);
    }

    /** A price as written by the market (e.g. "1.234,50") in the form Double.valueOf reads. */
    public static String toPlainPrice(Context context, String price) {
        String separator = LocalizedStrings.get(context, "ecommerce_currencyseparator");
        String decimal = separator.isEmpty() ? "." : separator;
        StringBuilder plain = new StringBuilder();
        // Keeps digits and minus signs, turns the market's decimal mark into a point and drops
        // everything else, e.g. "1.234,50" with "," gives "1234.50".
        for (char c : price.trim().toCharArray()) {
            if (Character.isDigit(c) || c == '-') {
                plain.append(c);
            } else if (String.valueOf(c).equals(decimal)) {
                plain.append('.');
            }
        }
        return plain.toString();
    }
}
