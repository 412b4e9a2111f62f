/*
 * Turns a GATT characteristic write into a suspending call that is resumed through the
 * WriteCompletionCallback stored on the service. If the write cannot start, it resumes at once
 * with null.
 */
package com.dalsatra.universalsdk.internal

import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.util.Log
import com.zenvetra.dalsatra_lib.BluetoothLeService
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

internal suspend fun writeCharacteristicCoroutine(
    service: BluetoothLeService,
    gatt: BluetoothGatt,
    characteristic: BluetoothGattCharacteristic
) = suspendCancellableCoroutine { continuation ->
    service.writeCompletionCallback = WriteCompletionCallback(continuation, service)
    // The callback is stored before the write starts, so a completion that arrives right away
    // still finds it.
    val opStarted = try {
        gatt.writeCharacteristic(characteristic)
    } catch (e: SecurityException) {
        Log.e("BluetoothLeService", "Missing permissions when calling gatt.writeCharacteristic()")
        // A missing permission is handled the same way as a write the stack refused to start.
        false
    }
    // The GATT callback will never fire if the write was not started, so resume right away
    if (!opStarted && continuation.isActive) continuation.resume(null)
}
