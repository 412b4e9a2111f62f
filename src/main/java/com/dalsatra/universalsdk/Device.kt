/*
 * Describes a colour sensor through getters, disconnect and observer registration. Devices get a
 * natural order by handing compareTo to DeviceOrder.
 */
package com.dalsatra.universalsdk

import com.norsazo.nixcolorscanner.ScanObserver

/** A colour sensor as its driver presents it. */
interface Device : Comparable<Device> {
    val id: String

    fun getName(): String

    fun getType(): DeviceType

    fun getState(): DeviceState

    fun getSerialNumber(): String

    fun getSensorInfo(): SensorInfo

    fun getFirmwareVersion(): String?

    fun getBatteryLevel(): Int?

    fun getSupportedScanModes(): Array<ScanMode>

    fun getSampleCount(): Int

    fun disconnect()

    fun addObserver(observer: ScanObserver)

    fun addObserverForModes(observer: ScanObserver, vararg modes: ScanMode)

    override fun compareTo(other: Device): Int = DeviceOrder.compare(this, other)

    /** Orders devices by model, then by serial number. */
    object DeviceOrder : Comparator<Device> {
        // Type is compared first, by enum declaration order. The serial number, compared as text,
        // only breaks ties between devices of the same model.
        override fun compare(a: Device, b: Device): Int =
            compareValuesBy(a, b, { it.getType() }, { it.getSerialNumber() })
    }
}
