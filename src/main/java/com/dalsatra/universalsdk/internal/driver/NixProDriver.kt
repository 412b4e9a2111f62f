/*
 * Drives a Pro-type device link as a ScannerDriver: most Device queries forward straight to the
 * link, configure applies a config and then flashes the LEDs, and scan runs measure. measure first
 * checks that the device is idle and has power, fetches the D50_2 calibration and validates the
 * requested modes. It then takes a dark reading with the LEDs off and a lit reading with the LEDs
 * on, and switches the LEDs off again. Finally it converts the lit reading through the calibration
 * into a Measurement stored under M2. Construction fails unless the link's type is PRO.
 */
package com.dalsatra.universalsdk.internal.driver

import android.util.Log
import app.shared.support.common.helpers.outcome.DeviceFailures
import com.norsazo.nixcolorscanner.ScanObserver
import com.dalsatra.universalsdk.Device
import com.dalsatra.universalsdk.DeviceState
import com.dalsatra.universalsdk.DeviceType
import com.dalsatra.universalsdk.Illuminant
import com.dalsatra.universalsdk.Measurement
import com.dalsatra.universalsdk.Outcome
import com.dalsatra.universalsdk.ResultCode
import com.dalsatra.universalsdk.ScanConfig
import com.dalsatra.universalsdk.ScanMode
import com.dalsatra.universalsdk.SensorInfo
import com.dalsatra.universalsdk.internal.device.DeviceLink
import java.util.EnumMap
import kotlin.experimental.or
import kotlin.math.roundToInt
import kotlinx.coroutines.delay

class NixProDriver(val device: DeviceLink) : ScannerDriver {

    /**
     * Only M2 is listed, so getSupportedScanModes and every mode check in measure accept M2 alone.
     */
    private val supportedModes = arrayOf(ScanMode.M2)

    init {
        // Throws IllegalArgumentException at construction for any non-PRO link, which keeps the
        // DeviceType.PRO tagging in measure consistent with the hardware.
        require(device.type == DeviceType.PRO) {
            "Class ${NixProDriver::class.java.simpleName} only supports Nix Pro devices"
        }
    }

    /* DRIVER INTERFACE*/
    override fun addObserver(observer: ScanObserver) {}

    override suspend fun configure(config: ScanConfig): Boolean = tryConfigure(config)

    override fun addObserverForModes(observer: ScanObserver, vararg modes: ScanMode) {}

    override suspend fun scan(scanModes: Array<ScanMode>) = measure(scanModes)

    override fun getSampleCount(): Int = Int.MIN_VALUE


    /* DEVICE INTERFACE*/
    override val id: String
        get() {
            return ""
        }



    override fun getName(): String {
        // The name comes from the device type, so two Pro drivers report the same name.
        return getType().displayName
    }

    override fun getState(): DeviceState = device.state

    override fun getType(): DeviceType = device.type

    override fun getSerialNumber(): String = device.serialNumber

    override fun getSensorInfo(): SensorInfo = device.sensorInfo

    override fun getFirmwareVersion(): String = device.firmwareVersion

    // Rounds the battery level to the nearest multiple of 10
    override fun getBatteryLevel(): Int? = device.batteryLevel?.let { (it.toDouble() / 10).roundToInt() * 10 } ?: run { null }

    override fun isConnected(): Boolean = device.isConnected

    override fun getSupportedScanModes(): Array<ScanMode> = supportedModes

    override fun disconnect() = device.disconnect()

    override fun compareTo(other: com.dalsatra.universalsdk.Device): Int = Device.DeviceOrder.compare(this, other)

    private suspend fun tryConfigure(config: ScanConfig): Boolean {
        if (device.applyConfig(config)) {
            // Warm-up runs only after applyConfig accepts the config, and true is returned
            // whenever applyConfig succeeds.
            warmUp()
            return true
        }
        return false
    }

    private suspend fun warmUp(): Outcome {
        // This is the same idle and power gate that measure applies.
        if (getState() != DeviceState.IDLE)
            return Outcome.Value(ResultCode.ERROR_NOT_READY, null)
        val lowBatteryThreshold = getBatteryLevel() ?: 0
        if (lowBatteryThreshold <= 5 && !device.hasSufficientPower())
            return Outcome.Value(ResultCode.ERROR_LOW_POWER, null)

        // Switches the LEDs on for half a second and then off before reporting success.
        device.setLeds(-1)
        delay(500)
        device.setLeds(0)
        return Outcome.Value(ResultCode.SUCCESS, null)
    }

    private suspend fun measure(scanModes: Array<ScanMode>): Outcome.Value {
        if (getState() != DeviceState.IDLE)
            return Outcome.Value(ResultCode.ERROR_NOT_READY, null)
        // getBatteryLevel rounds to tens, so this gate is reached only for a raw level under 5 (4
        // gives 0.4, which rounds to 0) or an unknown level. A raw 5 rounds to 10 and skips the
        // hasSufficientPower check.
        val lowBatteryThreshold = getBatteryLevel() ?: 0
        if (lowBatteryThreshold <= 5 && !device.hasSufficientPower())
            return Outcome.Value(ResultCode.ERROR_LOW_POWER, null)

        val illuminant = Illuminant.D50_2

        // Only the D50_2 calibration is used, and a missing entry ends the scan before any mode
        // check or LED change.
        val coeffs = device.getCalibrations()[illuminant]
        if (coeffs == null) {
            Log.e("DriverPro", "Could not fetch coefficients for D50_2")
            return Outcome.Value(ResultCode.ERROR_INTERNAL, null)
        }

        /* CHECK SUPPORTED MODES */
        val scanModesList = scanModes.toList()
        // An empty request is rejected as invalid, and otherwise every requested mode must be
        // supported. With supportedModes holding only M2, a request that includes any other mode
        // returns ERROR_NOT_SUPPORTED.
        if (scanModesList.isNotEmpty()) {
            for (mode in scanModesList) {
                if (!ScannerDriver.ScanModeSupport.supports(this, mode)) {
                    return Outcome.Value(ResultCode.ERROR_NOT_SUPPORTED, null)
                }
            }
        } else {
            return Outcome.Value(ResultCode.ERROR_INVALID_ARGUMENT, null)
        }

        /* LEDs OFF */
        if (!device.setLeds(0)) {
            Log.e("DriverPro", "Could not set LEDs OFF")
            // From here on the LEDs may have been changed, so failures go through
            // DeviceFailures.fail with the link rather than a bare Outcome.Value.
            return DeviceFailures.fail(device, ResultCode.ERROR_INTERNAL, null)
        }

        /* SCAN DARK */
        val darkData = device.requestRawScan()
        if (darkData == null) {
            Log.e("DriverPro", "Could not request raw scan dark")
            return DeviceFailures.fail(device, ResultCode.ERROR_INTERNAL, null)
        }

        /* AMBIENT LIGHT DETECTION */
        var lightDetected = false
        // A single value above 50 is enough to flag ambient light; for example, readings [3, 12,
        // 51] set the flag at the third value.
        for (datum in darkData) {
            if (datum > 50) {
                lightDetected = true
                break
            }
        }

        /* LEDs ON */
        if (!device.setLeds(-1)) {
            Log.e("DriverPro", "Could not set LEDs ON")
            return DeviceFailures.fail(device, ResultCode.ERROR_INTERNAL, null)
        }
        // Waits 10 ms between switching the LEDs on and taking the lit reading.
        delay(10)

        /* SCAN FULL */
        val fullData = device.requestRawScan()
        if (fullData == null) {
            Log.e("DriverPro", "Could not request raw scan with LEDs")
            return DeviceFailures.fail(device, ResultCode.ERROR_INTERNAL, null)
        }

        /* LEDs OFF */
        if (!device.setLeds(0)) {
            Log.e("DriverPro", "Could not set LEDs OFF")
            return DeviceFailures.fail(device, ResultCode.ERROR_INTERNAL, null)
        }

        /* CALCULATE */
        var statusFlags: Byte = SCAN_STATUS_SUCCESS
        if (lightDetected)
            statusFlags = statusFlags or SCAN_STATUS_LIGHT_DETECTED

        val data: Measurement?
        val calib: DoubleArray? = coeffs.compute(fullData)
        if (calib == null) {
            data = Measurement(statusFlags, DeviceLink.Calibration.DEFAULT_COEFFICIENTS, DeviceType.PRO)
        } else {
            data = Measurement(statusFlags, calib, DeviceType.PRO)
        }

        val measurementStatus =
            when {
                // Exact equality with SCAN_STATUS_SUCCESS means no other flag was added; otherwise
                // low battery is tested before ambient light.
                statusFlags.toInt() == SCAN_STATUS_SUCCESS.toInt() -> ResultCode.SUCCESS
                (statusFlags.toInt() and SCAN_STATUS_LOW_BATTERY.toInt()) != 0 -> ResultCode.ERROR_LOW_POWER
                (statusFlags.toInt() and SCAN_STATUS_LIGHT_DETECTED.toInt()) != 0 -> ResultCode.ERROR_AMBIENT_LIGHT
                else -> ResultCode.ERROR_INTERNAL
            }

        // The M2 map is returned only when the success bit is set in statusFlags; otherwise the
        // result code comes back with no data.
        if ((statusFlags.toInt() and SCAN_STATUS_SUCCESS.toInt()) != 0) {
            val map: EnumMap<ScanMode, Measurement> = EnumMap(ScanMode::class.java)
            map[ScanMode.M2] = data!!
            return Outcome.Value(measurementStatus, map)
        }
        else  {
            return Outcome.Value(measurementStatus, null)
        }
    }
}
