/*
 * On an LE scan result, cancels the service's scan timer, stops the scan, and opens a GATT
 * connection whose events go to the service's gattCallback.
 */
package com.zenvetra.dalsatra_lib;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

/** Connects to the device the LE scan finds, ending the scan. */
public class DeviceScanCallback implements BluetoothAdapter.LeScanCallback {
    private final BluetoothLeService service;

    public DeviceScanCallback(BluetoothLeService service) {
        this.service = service;
    }

    @Override
    public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
        service.scanTimer.cancel();
        service.bleAdapter.stopLeScan(this);
        service.bluetoothGatt = device.connectGatt(service, false, service.gattCallback);
    }
}
