package com.dalsatra.universalsdk.internal

import com.zenvetra.dalsatra_lib.BluetoothLeService
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

/** Resumes a suspended characteristic write with the GATT status once the write completes. */
internal class WriteCompletionCallback(
    private val continuation: CancellableContinuation<Int?>,
    private val service: BluetoothLeService
) {
    fun onWriteComplete(status: Int) {
        // Clearing the service's callback first keeps a later write from reaching this one.
        service.writeCompletionCallback = null
        // A cancelled wait is not resumed; resuming it twice would throw.
        if (continuation.isActive) continuation.resume(status)
    }
}
