package com.dalsatra.universalsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.dalsatra.universalsdk.internal.device.Link;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Scans for sensors in range and reports each one found as a device, on the main thread. */
public class DeviceScanner {
    public static final int IDLE = 1;
    public static final int SCANNING = 2;
    private static final long SCAN_PERIOD = 10000L;

    /** The sensors in radio range, each by its link. */
    public static final List<Link> inRange = new CopyOnWriteArrayList<>();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private int state = IDLE;
    private ScanListener listener;

    public DeviceScanner(Context context) {
    }

    /** IDLE or SCANNING. */
    public int getState() {
        return state;
    }

    /** Reports the sensors in range, and stops after SCAN_PERIOD ms unless stopped before. */
    public void startScan(ScanListener listener) {
        // Stopping first drops the callbacks of an earlier scan and tells its listener that it
        // stopped.
        stopScan();
        this.listener = listener;
        state = SCANNING;
        for (Link link : inRange) {
            // Each device is posted, so onDeviceFound runs on the main thread after startScan has
            // returned.
            handler.post(() -> listener.onDeviceFound(new SensorDevice(link)));
        }
        handler.postDelayed(this::stopScan, SCAN_PERIOD);
    }

    /** Stops the scan. */
    public void stopScan() {
        // This drops every pending post, including devices not yet delivered and the timeout, even
        // when already idle.
        handler.removeCallbacksAndMessages(null);
        // onScanStopped fires once per scan; a second stop does nothing more.
        if (state != SCANNING) return;
        state = IDLE;
        listener.onScanStopped();
    }

    public interface ScanListener {
        void onDeviceFound(SensorDevice device);

        void onScanStopped();
    }
}
