/*
 * Runs Bluetooth LE work as a bound Android service: onBind looks up the system BluetoothManager
 * and adapter on first use, and onUnbind tears down any scan and GATT connection. The scan timer,
 * GATT callback and scan callback each receive this service, so they share its public fields such
 * as bluetoothGatt and writeCompletionCallback. Results reach clients as local broadcasts built by
 * broadcastAction and broadcastCharacteristic.
 */
package com.zenvetra.dalsatra_lib;

import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.CountDownTimer;
import android.os.IBinder;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.dalsatra.universalsdk.internal.WriteCompletionCallback;

import java.lang.reflect.Method;

public class BluetoothLeService extends Service {
    public BluetoothManager bleManager;
    public BluetoothAdapter bleAdapter;
    public BluetoothGatt bluetoothGatt;
    public short retryCount = 0;
    /**
     * Created with the service and not started in this class; closeConnection cancels it so a
     * pending scan countdown ends on teardown.
     */
    public CountDownTimer scanTimer = new ScanTimer(this, 10000L, 2500L);

    // Implementations of the BLE API callbacks
    public BluetoothGattCallback gattCallback = new GattCallback(this);
    // Set while a characteristic write waits for its completion
    public WriteCompletionCallback writeCompletionCallback;

    public BluetoothLeService() {
    }

    // Binder given to clients
    public final IBinder binder = new LocalBinder();

    /**
     * Class used for the client Binder.
     */
    public class LocalBinder extends Binder {
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Initializes only while either reference is still null, so later binds reuse the same
        // manager and adapter.
        if (bleAdapter == null || bleManager == null) {
            initialize();
        }

        return binder;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        // Make sure BluetoothGatt.close() is called so that resources are cleaned up;
        // here this happens when the client unbinds from the Service.
        closeConnection();
        return super.onUnbind(intent);
    }

    ///////////////////////////////////////////////////////////////////////////////////
    //
    //									Bluetooth Services
    //
    ///////////////////////////////////////////////////////////////////////////////////

    public final void initialize() {
        // Get a reference to BluetoothAdapter through BluetoothManager.
        if (bleManager == null) {
            bleManager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
            if (bleManager == null) {
                Log.e("BluetoothLeService", "Unable to initialize BluetoothManager.");
            }
        }

        bleAdapter = bleManager.getAdapter();
        if (bleAdapter == null) {
            Log.e("BluetoothLeService", "Unable to obtain a BluetoothAdapter.");
        }
    }

    public void closeConnection() {
        // Cancels the timer before stopping the scan so the timer does not act after teardown.
        scanTimer.cancel();
        try {
            // Failures here, such as a null adapter, are swallowed so GATT cleanup below still
            // runs.
            bleAdapter.stopLeScan(leScanCallback);
        } catch (Exception e) {
        }
        try {
            // Refreshes before close because close releases the GATT object.
            refreshGatt(bluetoothGatt);
            bluetoothGatt.disconnect();
            bluetoothGatt.close();
            // Clearing the field lets a second call skip straight to the catch below.
            bluetoothGatt = null;
        } catch (Exception e) {
            // Also reached when bluetoothGatt is null: refreshGatt returns false, then disconnect
            // throws.
            Log.e("BluetoothLeService", "GATT already closed");
        }
    }

    public final void broadcastAction(final String action) {
        final Intent intent = new Intent(action);
        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);
    }

    public final void broadcastCharacteristic(final String action,
                                         final BluetoothGattCharacteristic characteristic) {
        final Intent intent = new Intent(action);

        // With null or empty data, the intent carries only the UUID extra.
        final byte[] data = characteristic.getValue();
        if (data != null && data.length > 0) {
            final StringBuilder stringBuilder = new StringBuilder(data.length);
            // Each byte becomes two uppercase hex digits; negative bytes wrap, so {0x0A, -1} gives
            // "0AFF".
            for(byte byteChar : data)
                stringBuilder.append(String.format("%02X", byteChar));

            // Decodes with the platform default charset, so this text extra suits only readable
            // payloads.
            intent.putExtra("com.zenvetra.sensorlib.EXTRA_DATA", new String(data));
            intent.putExtra("com.zenvetra.sensorlib.EXTRA_DATA_HEX", stringBuilder.toString());
            intent.putExtra("com.zenvetra.sensorlib.EXTRA_DATA_BYTE_ARRAY", data);
        }
        intent.putExtra("com.zenvetra.sensorlib.EXTRA_UUID", characteristic.getUuid().toString());

        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);
    }

    public final boolean refreshGatt(BluetoothGatt gatt) {
        try {
            // Looks up refresh() by reflection because it is not part of the public BluetoothGatt
            // API; a null gatt throws here and is caught below.
            Method refreshMethod = gatt.getClass().getMethod("refresh", new Class[0]);
            if (refreshMethod != null) {
                return ((Boolean) refreshMethod.invoke(gatt, new Object[0])).booleanValue();
            }
        }
        catch (Exception e) {
            Log.e("BluetoothLeService", "An exception occurred while refreshing device");
        }
        // Returns false whenever the refresh method is missing, fails or throws.
        return false;
    }


    // Device scan callback.
    public BluetoothAdapter.LeScanCallback leScanCallback =
            new DeviceScanCallback(this);

}
