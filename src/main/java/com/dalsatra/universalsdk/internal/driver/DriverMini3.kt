/*
 * Wraps a Device of type MINI3 and turns it into a ScannerDriver, passing identity, state, battery
 * and connection queries straight through to the device. configure applies a ScanConfig, sends
 * three setup packets, then readStats stores an offset that later scans turn into water content,
 * so configure should run before scan. scan checks the state and the modes, triggers one
 * measurement, maps the status byte to a ResultCode and gathers one reflectance reading per mode
 * into an EnumMap. Observer registration does nothing.
 */
package com.dalsatra.universalsdk.internal.driver

import com.norsazo.nixcolorscanner.ScanObserver
import com.dalsatra.universalsdk.DeviceState
import com.dalsatra.universalsdk.DeviceType
import com.dalsatra.universalsdk.Measurement
import com.dalsatra.universalsdk.Outcome
import com.dalsatra.universalsdk.Reading
import com.dalsatra.universalsdk.ResultCode
import com.dalsatra.universalsdk.ScanConfig
import com.dalsatra.universalsdk.ScanMode
import com.dalsatra.universalsdk.SensorInfo
import com.dalsatra.universalsdk.internal.device.Device
import java.util.EnumMap

internal class DriverMini3 constructor(
    private val device: Device
) : ScannerDriver {

    /**
     * Set only by readStats during configure. Until then it is null and scan falls back to -32768,
     * which gives a water content of -8192.0.
     */
    private var offset: Short? = null

    init {
        // Building the driver for any other device type throws IllegalArgumentException.
        require(device.type == DeviceType.MINI3) {
            "Class %s only supports %s devices".format("DriverMini3", "Colorimeter Model C")
        }
    }

    override val id: String
        get() = ""

    override fun getName(): String =
        getType().displayName

    override fun getState(): DeviceState =
        device.state

    override fun getType(): DeviceType =
        device.type

    override fun getSerialNumber(): String = device.serialNumber

    override fun getSensorInfo(): SensorInfo = device.sensorInfo

    override fun disconnect() {
        device.disconnect()
    }

    override fun getFirmwareVersion(): String = device.firmwareVersion

    override fun getBatteryLevel(): Int? = device.batteryLevel

    fun hasExternalPower(): Boolean = device.hasExternalPower()

    override fun isConnected(): Boolean = device.isConnected

    /**
     * For the required MINI3 type this yields one mode, M2, which scan checks each requested mode
     * against.
     */
    override fun getSupportedScanModes(): Array<ScanMode> =
        when (getType()) {
            DeviceType.MINI3 -> listOf(ScanMode.M2)
            else -> emptyList()
        }.toTypedArray()

    /**
     * Observers are dropped, so callers get results only from scan's return value.
     */
    override fun addObserver(observer: ScanObserver) {}

    /**
     * No sample count is offered; Int.MIN_VALUE stands for none.
     */
    override fun getSampleCount(): Int = Int.MIN_VALUE

    override fun addObserverForModes(observer: ScanObserver, vararg modes: ScanMode) {}

    /**
     * If applyConfig fails, no packets are sent and readStats is skipped, so offset keeps its
     * earlier value.
     */
    override suspend fun configure(config: ScanConfig): Boolean {
        val configApplied = device.applyConfig(config)
        if (!configApplied) {
            return false
        }

        // Send the setup requests, then read the device statistics
        val reqs = shortArrayOf(0x2204, 0x2208, 0x210E)
        for (req in reqs)
            device.sendPacket(Device.Packet(req, null, null))

        readStats()
        return true
    }

    private suspend fun readStats() {

        val commands = listOf(
            Device.Packet(0x2003, null, null),
            Device.Packet(0x1102, null, null),
            Device.Packet(0x2002, null, null)
        )

        for (c in commands) {
            // A command with no response is skipped. The rest still run, and offset stays
            // unchanged.
            val r = device.sendPacket(c) ?: continue
            when (r.command) {
                0x2003.toShort() -> r.decodeValue()
                0x1102.toShort() -> offset = r.decodeShort()
                0x2002.toShort() -> r.decodeLong()
            }
        }
    }

    override suspend fun scan(modes: Array<ScanMode>): Outcome.Value {
        if (getState() !== DeviceState.IDLE) {
            return Outcome.Value(ResultCode.ERROR_NOT_READY, null)
        }

        val modesList = modes.asList()
        if (modesList.isEmpty()) {
            return Outcome.Value(ResultCode.ERROR_INVALID_ARGUMENT, null)
        }

        // check if the given list of scanmodes is supported
        for (mode in modesList) {
            // One unsupported mode rejects the whole request before the device is triggered.
            if (!ScannerDriver.ScanModeSupport.supports(this, mode)) {
                return Outcome.Value(ResultCode.ERROR_NOT_SUPPORTED, null)
            }
        }

        // EnumMap orders entries by mode ordinal, and a repeated mode overwrites its earlier
        // reading.
        val measurements = EnumMap<ScanMode, Reading>(ScanMode::class.java)

        val status = device.triggerMeasurement()
        // Bit 0x20 flags low power, bit 0x10 flags ambient light
        val outcomeCode = when {
            status == null -> ResultCode.ERROR_TIMEOUT
            // Only an exact status of 1 counts as success. Low power is tested before ambient
            // light, so 0x31 gives ERROR_LOW_POWER.
            status == 1.toByte() -> ResultCode.SUCCESS
            (status.toInt() and 0x20) != 0 -> ResultCode.ERROR_LOW_POWER
            (status.toInt() and 0x10) != 0 -> ResultCode.ERROR_AMBIENT_LIGHT
            else -> ResultCode.ERROR_INTERNAL
        }

        // Readings are only available when bit 0x01 is set
        if (((status?.toInt() ?: 0) and 0x01) == 0) {
            return Outcome.Value(outcomeCode, null)
        }

        // Read device status information
        val headStatus = device.readHeadStatus()
        val prscStatus = device.readPrscStatus()
        for (mode in modesList) {
            // A null reflectance drops that mode, so the map may be empty even when the code is
            // SUCCESS.
            val reflectance = device.readReflectance(mode)
            if (reflectance != null) {
                // Water content is offset times 0.25, so an offset of 40 gives 10.0. Missing head
                // status makes both flags false.
                val reading = Measurement(
                    status = status ?: 0x00,
                    reflectance = reflectance,
                    waterContent = (offset ?: -32768).toInt() * 0.25f,
                    waterContentDeltaE = prscStatus?.get(0) ?: Float.NaN,
                    tilted = headStatus?.get(2)?.toInt() ?: 0 > 0,
                    unidentifiedCalibration = headStatus?.get(1)?.toInt() ?: 0 > 0
                )
                measurements[mode] = reading
            }
        }

        val list = measurements.values.toList()

        if (!list.isEmpty())
            // Only the first reading in mode order is described.
            list.first().describe()

        return Outcome.Value(outcomeCode, values = measurements)
    }
}
