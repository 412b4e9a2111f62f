/*
 * Relays the GATT events of the service's Bluetooth connection: connection changes, successful
 * service discovery and characteristic notifications become broadcasts sent through the service,
 * and each write completion goes to the service's write completion callback when one is set.
 */
package com.zenvetra.dalsatra_lib;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothProfile;

import com.dalsatra.universalsdk.internal.WriteCompletionCallback;

/**
 * Reports the GATT events of the service's connection as local broadcasts, and completes the
 * pending characteristic write.
 */
public class GattCallback extends BluetoothGattCallback {
    public static final String ACTION_GATT_CONNECTED = "com.zenvetra.sensorlib.ACTION_GATT_CONNECTED";
    public static final String ACTION_GATT_DISCONNECTED = "com.zenvetra.sensorlib.ACTION_GATT_DISCONNECTED";
    public static final String ACTION_GATT_SERVICES_DISCOVERED = "com.zenvetra.sensorlib.ACTION_GATT_SERVICES_DISCOVERED";
    public static final String ACTION_DATA_AVAILABLE = "com.zenvetra.sensorlib.ACTION_DATA_AVAILABLE";

    private final BluetoothLeService service;

    public GattCallback(BluetoothLeService service) {
        this.service = service;
    }

    @Override
    public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
        // States other than connected and disconnected, such as connecting or disconnecting, send
        // no broadcast.
        if (newState == BluetoothProfile.STATE_CONNECTED) {
            service.broadcastAction(ACTION_GATT_CONNECTED);
            // Discovery starts only after the connected broadcast; its outcome arrives in
            // onServicesDiscovered, which broadcasts only on GATT_SUCCESS.
            gatt.discoverServices();
        } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
            service.broadcastAction(ACTION_GATT_DISCONNECTED);
        }
    }

    @Override
    public void onServicesDiscovered(BluetoothGatt gatt, int status) {
        if (status == BluetoothGatt.GATT_SUCCESS) {
            service.broadcastAction(ACTION_GATT_SERVICES_DISCOVERED);
        }
    }

    @Override
    public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        service.broadcastCharacteristic(ACTION_DATA_AVAILABLE, characteristic);
    }

    @Override
    public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        // The field is read once into a local, so a change between the null check and the call
        // cannot lead to a null dereference; while it is null, the write status is dropped.
        WriteCompletionCallback callback = service.writeCompletionCallback;
        if (callback != null) {
            callback.onWriteComplete(status);
        }
    }
}
