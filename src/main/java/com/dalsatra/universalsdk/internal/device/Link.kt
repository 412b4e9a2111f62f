/*
 * SensorDevice picks a driver by type and calls connect before configuring the sensor. DeviceLink
 * and the internal Device interface both extend this interface.
 */
package com.dalsatra.universalsdk.internal.device

import com.dalsatra.universalsdk.DeviceState
import com.dalsatra.universalsdk.DeviceType
import com.dalsatra.universalsdk.ScanConfig
import com.dalsatra.universalsdk.SensorInfo

/** The connection to one sensor, whatever protocol its model speaks. */
interface Link {
    val type: DeviceType
    val state: DeviceState
    /**
     * DeviceFailures reads this to report a failed command as ERROR_DISCONNECTED.
     */
    val isConnected: Boolean
    val serialNumber: String
    val sensorInfo: SensorInfo
    val firmwareVersion: String
    val batteryLevel: Int?

    suspend fun connect(): Boolean

    fun disconnect()

    suspend fun applyConfig(config: ScanConfig): Boolean
}
