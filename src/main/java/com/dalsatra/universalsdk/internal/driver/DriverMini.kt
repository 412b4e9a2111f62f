/*
 * Drives a single MINI device through the ScannerDriver interface, passing identity, state and
 * connection queries straight to the wrapped DeviceLink. A scan checks readiness, battery, the
 * D50_2 calibration and the requested modes, then takes one raw reading with the LEDs off and one
 * with them on, and switches them off again. The dark reading only sets the ambient-light flag.
 * The lit reading goes through the calibration to become the M2 Reading. Configuring applies the
 * settings to the link and then flashes the LEDs through ledTest.
 */
package com.dalsatra.universalsdk.internal.driver

import android.util.Log
import app.shared.support.common.helpers.outcome.DeviceFailures
import com.norsazo.nixcolorscanner.ScanObserver
import com.dalsatra.universalsdk.Device
import com.dalsatra.universalsdk.DeviceState
import com.dalsatra.universalsdk.DeviceType
import com.dalsatra.universalsdk.Illuminant
import com.dalsatra.universalsdk.Reading
import com.dalsatra.universalsdk.ResultCode
import com.dalsatra.universalsdk.ScanConfig
import com.dalsatra.universalsdk.ScanMode
import com.dalsatra.universalsdk.SensorInfo
import com.dalsatra.universalsdk.Outcome
import com.dalsatra.universalsdk.internal.device.DeviceLink
import com.dalsatra.universalsdk.internal.device.DeviceLink.Calibration
import kotlinx.coroutines.delay
import java.util.EnumMap

internal class DriverMini(private val device: DeviceLink) : ScannerDriver {

    private val TAG = "DriverMini"
    private val supportedTypes = arrayOf(ScanMode.M2)

    /**
     * Construction fails with IllegalArgumentException for any link whose type is not MINI, so
     * every method below can assume a MINI device.
     */
    init {
        if (device.type != DeviceType.MINI)
            throw IllegalArgumentException("Class %s only supports %s devices".format("DriverMini", "Nix Mini"))
    }

    override val id: String = ""
    override fun getName(): String = device.type.displayName
    override fun getType(): DeviceType = device.type
    override fun getSerialNumber(): String = device.serialNumber
    override fun getSensorInfo(): SensorInfo = device.sensorInfo
    override fun getState(): DeviceState = device.state
    override fun disconnect() = device.disconnect()
    override fun getFirmwareVersion(): String? = device.firmwareVersion
    override fun getBatteryLevel(): Int? = device.batteryLevel
    override fun isConnected(): Boolean = device.isConnected

    override fun compareTo(other: Device): Int = Device.DeviceOrder.compare(this, other)

    override fun addObserver(observer: ScanObserver) {}
    override fun addObserverForModes(observer: ScanObserver, vararg modes: ScanMode) {}

    /**
     * Int.MIN_VALUE is the value this driver exposes as sampleCount.
     */
    override fun getSampleCount() = Int.MIN_VALUE
    override fun getSupportedScanModes() = supportedTypes

    /**
     * A failed applyConfig returns false before the LEDs are touched; otherwise ledTest runs and
     * true is returned.
     */
    override suspend fun configure(config: ScanConfig): Boolean {
        if (!device.applyConfig(config))
            return false

        ledTest()

        return true
    }

    /**
     * Checks before the first setLeds return a null-reading Outcome without touching the device,
     * while failures after it go through DeviceFailures.fail with the link.
     */
    override suspend fun scan(modes: Array<ScanMode>): Outcome.Value {
        if (device.state != DeviceState.IDLE)
            return Outcome.Value(ResultCode.ERROR_NOT_READY, null)

        // An unknown (null) battery level skips this check; a level of 5 or below is refused.
        device.batteryLevel?.let { level ->
            if (level <= 5)
                return Outcome.Value(ResultCode.ERROR_LOW_POWER, null)
        }

        // Calibration is looked up before the modes are validated, so a missing D50_2 entry
        // reports ERROR_INTERNAL even when the modes are also invalid.
        val calibration = device.getCalibrations()[Illuminant.D50_2]
        if (calibration == null) {
            Log.e(TAG, "Could not fetch coefficients for D50_2")
            return Outcome.Value(ResultCode.ERROR_INTERNAL, null)
        }

        val modeList = modes.toList()
        if (modeList.isEmpty())
            return Outcome.Value(ResultCode.ERROR_INVALID_ARGUMENT, null)
        for (mode in modeList) {
            if (!ScannerDriver.ScanModeSupport.supports(this, mode))
                return Outcome.Value(ResultCode.ERROR_NOT_SUPPORTED, null)
        }

        // The LEDs are forced off first so the dark reading holds only light from outside the
        // device; any value above 50 in it sets the ambient flag.
        if (!device.setLeds(0)) {
            Log.e(TAG, "Could not set LEDs OFF")
            return DeviceFailures.fail(device, ResultCode.ERROR_INTERNAL, null)
        }
        val darkScan = device.requestRawScan()
        if (darkScan == null) {
            Log.e(TAG, "Could not request raw scan dark")
            return DeviceFailures.fail(device, ResultCode.ERROR_INTERNAL, null)
        }

        // Light picked up while the LEDs are off
        val reflective = darkScan.any { it > 50 }

        if (!device.setLeds(-1)) {
            Log.e(TAG, "Could not set LEDs ON")
            return DeviceFailures.fail(device, ResultCode.ERROR_INTERNAL, null)
        }
        delay(10)
        val scan = device.requestRawScan()
        if (scan == null) {
            Log.e(TAG, "Could not request raw scan with LEDs")
            return DeviceFailures.fail(device, ResultCode.ERROR_INTERNAL, null)
        }

        // If the LEDs cannot be switched off again, the lit scan is discarded and the call fails.
        if (!device.setLeds(0)) {
            Log.e(TAG, "Could not set LEDs OFF")
            return DeviceFailures.fail(device, ResultCode.ERROR_INTERNAL, null)
        }

        // 0x01 marks a successful scan, 0x10 the ambient light seen in the dark scan
        val flags: Byte = (if (reflective) 17 else 1).toByte()
        // calibration.compute(scan) may return null, and then Calibration.DEFAULT_COEFFICIENTS are
        // used, so a Reading is still produced whenever both raw scans succeed.
        val rescan = Reading(flags, calibration.compute(scan) ?: Calibration.DEFAULT_COEFFICIENTS)

        // Example: with ambient light the flags are 17 (0x11), which is not 1 and has no 0x20 bit,
        // so the status is ERROR_AMBIENT_LIGHT; the 0x01 bit is still set, so the M2 Reading is
        // returned with that status.
        val status = when (flags.toInt()) {
            1 -> ResultCode.SUCCESS
            else -> when {
                (flags.toInt() and 0x20) != 0 -> ResultCode.ERROR_LOW_POWER
                (flags.toInt() and 0x10) != 0 -> ResultCode.ERROR_AMBIENT_LIGHT
                else -> ResultCode.ERROR_INTERNAL
            }
        }

        // Readings are only returned when the success bit (0x01) is set
        return if ((flags.toInt() and 0x01) != 0)
            Outcome.Value(status, EnumMap<ScanMode, Reading>(ScanMode::class.java).apply {
                put(ScanMode.M2, rescan)
            })
        else
            Outcome.Value(status, null)
    }

    /**
     * Applies the same readiness and battery checks as scan, then lights the LEDs for 500 ms and
     * turns them off. It returns SUCCESS once the checks pass, whatever setLeds returns.
     */
    suspend fun ledTest(): Outcome.Value {
        if (device.state != DeviceState.IDLE) return Outcome.Value(ResultCode.ERROR_NOT_READY, null)

        device.batteryLevel?.let { level ->
            if (level <= 5)
                return Outcome.Value(ResultCode.ERROR_LOW_POWER, null)
        }
        device.setLeds(-1)
        delay(500)
        device.setLeds(0)
        return Outcome.Value(ResultCode.SUCCESS, null)
    }

}
