/*
 * Countdown that, when it finishes without being cancelled, stops the service's LE scan and
 * broadcasts that the scan finished; ticks do nothing.
 */
package com.zenvetra.dalsatra_lib;

import android.os.CountDownTimer;

/** Ends the service's device scan when its time is up. */
public class ScanTimer extends CountDownTimer {
    public static final String ACTION_SCAN_FINISHED = "com.zenvetra.sensorlib.ACTION_SCAN_FINISHED";

    private final BluetoothLeService service;

    public ScanTimer(BluetoothLeService service, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.service = service;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        // Stopping needs the same callback object that started the scan, or the scan keeps
        // running.
        service.bleAdapter.stopLeScan(service.leScanCallback);
        service.broadcastAction(ACTION_SCAN_FINISHED);
    }
}
