package com.norsazo.nixcolorscanner;

import app.modules.common.base.core.scan.ScanMatchResult;

import androidx.core.graphics.ColorUtils;

import com.dalsatra.universalsdk.ResultCode;
import com.dalsatra.universalsdk.ColorScanResult;
import com.dalsatra.universalsdk.DeviceScanner;
import com.dalsatra.universalsdk.SensorDevice;
import com.norsazo.entity.colors.Color;
import com.norsazo.nixcolorscanner.interfaces.ScanCallbacks;
import com.norsazo.utils.ColorCodes;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

/**
 * The app's side of the colour sensor: the SDK reports the device's events here and they go on to
 * the screen that listens. A scanned colour is matched against the palette colours loaded.
 */
public class ScanObserver {
    private static final int ALTERNATIVE_COUNT = 3;

    public static ScanObserver instance;
    public static DeviceScanner sensorScanner;
    /** Match results by scanned colour, for the palette colours loaded now. */
    public static final HashMap<Integer, ScanMatchResult> cache = new HashMap<>();

    public SensorDevice device;
    public boolean connected;
    public ScanCallbacks listener;
    public HashMap colorMap;
    public List<Color> colors;

    /** The device's battery level, or -1 when it is not known. */
    public int getBatteryLevel() {
        // No device and a device with no known level both give -1.
        Integer level = device != null ? device.getBatteryLevel() : null;
        return level != null ? level : -1;
    }

    /** Lets the device go: it is disconnected. */
    public void release() {
        // Cleared before the disconnect call, so the flag reads false without waiting for the
        // SDK's own disconnect event.
        connected = false;
        if (device != null) {
            device.disconnect();
        }
    }

    /**
     * With no listener set, this event and the ones below are dropped.
     */
    public void onConnected() {
        if (listener != null) {
            listener.onDeviceConnected();
        }
    }

    public void onConnectionError() {
        if (listener != null) {
            listener.showConnectionError();
        }
    }

    public void onDisconnected() {
        connected = false;
        if (listener != null) {
            // The screen gets the result code's name as its message.
            listener.onDeviceDisconnected(ResultCode.ERROR_DISCONNECTED.name());
        }
    }

    public void onBatteryLevel(int level) {
        if (listener != null) {
            listener.onBatteryLevelChanged(level);
        }
    }

    public void onScanComplete(ColorScanResult result) {
        if (listener != null) {
            // colors must be set before a scan completes, because the match copies it.
            listener.onScanComplete(result, match(result.toRgb()));
        }
    }

    public void onScanError(ResultCode code) {
        if (listener == null) {
            return;
        }
        switch (code) {
            case ERROR_AMBIENT_LIGHT:
                listener.showAmbientLightError(code.name());
                break;
            case ERROR_NOT_SUPPORTED:
                listener.showUnsupportedDeviceError(code.name());
                break;
            // Any code other than the two above shows the generic error.
            default:
                listener.showGenericError(code.name());
        }
    }

    /** The nearest palette colour (CIELAB distance) is the match, the next nearest the alternatives. */
    private ScanMatchResult match(int[] rgb) {
        // The components are 0 to 255 and are packed with full alpha. For example, {255, 128, 0}
        // gives 0xFFFF8000.
        int scanned = android.graphics.Color.rgb(rgb[0], rgb[1], rgb[2]);
        // A cached result is returned without looking at colors, so the cache must be cleared
        // whenever colors changes.
        ScanMatchResult result = cache.get(scanned);
        if (result != null) {
            return result;
        }
        double[] lab = new double[3];
        ColorUtils.colorToLAB(scanned, lab);
        // The list is copied so sorting leaves colors in its own order.
        List<Color> nearest = new ArrayList<>(colors);
        nearest.sort(Comparator.comparingDouble(color -> distance(lab, color)));
        // With 10 colours, first is 1 and end is 4: index 0 is the match and 1 to 3 are the
        // alternatives. With 2 colours there is one alternative. An empty palette gives two empty
        // lists.
        int first = Math.min(1, nearest.size());
        int end = Math.min(1 + ALTERNATIVE_COUNT, nearest.size());
        // The sublists are copied because they are views of nearest.
        result = new ScanMatchResult(new ArrayList<>(nearest.subList(0, first)), new ArrayList<>(nearest.subList(first, end)));
        cache.put(scanned, result);
        return result;
    }

    private static double distance(double[] lab, Color color) {
        double[] other = new double[3];
        ColorUtils.colorToLAB(ColorCodes.parse(color.getRgb()), other);
        // The straight-line distance in CIELAB, the CIE76 colour difference.
        return ColorUtils.distanceEuclidean(lab, other);
    }
}
