package com.dalsatra.universalsdk;

/** A scan result: the colour of one reading. */
public class ColorScanResult implements ScanResult {
    // CIE XYZ (D50) to linear sRGB, with the Bradford adaptation from D50 to D65
    private static final double[][] XYZ_D50_TO_SRGB = {
            {3.1338561, -1.6168667, -0.4906146},
            {-0.9787684, 1.9161415, 0.0334540},
            {0.0719453, -0.2289914, 1.4052427}
    };

    private final Reading reading;

    public ColorScanResult(Reading reading) {
        this.reading = reading;
    }

    /** The colour as sRGB red, green and blue, each 0 to 255. */
    public int[] toRgb() {
        double[] xyz = reading.getValues();
        int[] rgb = new int[3];
        for (int i = 0; i < 3; i++) {
            double[] row = XYZ_D50_TO_SRGB[i];
            // Dividing by 100 scales a white with Y of 100 to 1.
            double linear = (row[0] * xyz[0] + row[1] * xyz[1] + row[2] * xyz[2]) / 100;
            // This is the sRGB transfer curve, e.g. linear 0.5 encodes to about 0.735, which
            // becomes 188.
            double encoded = linear <= 0.0031308 ? 12.92 * linear : 1.055 * Math.pow(linear, 1 / 2.4) - 0.055;
            // Out-of-gamut values are clamped to 0 to 1 first, so no channel leaves 0 to 255.
            rgb[i] = (int) Math.round(Math.max(0, Math.min(1, encoded)) * 255);
        }
        return rgb;
    }
}
