// Stand-in for the colour sensor itself, at the SDK's link level: it answers the drivers' commands
// (LEDs, raw scans, calibrations, command packets, measurement triggers) as a sensor of the chosen
// model would when it measures `color`. start() puts it in radio range as the one sensor there.
package com.dalsatra.universalsdk.standin

import com.dalsatra.universalsdk.DeviceState
import com.dalsatra.universalsdk.DeviceType
import com.dalsatra.universalsdk.Illuminant
import com.dalsatra.universalsdk.ScanConfig
import com.dalsatra.universalsdk.ScanMode
import com.dalsatra.universalsdk.SensorInfo
import com.dalsatra.universalsdk.DeviceScanner
import com.dalsatra.universalsdk.internal.device.Device
import com.dalsatra.universalsdk.internal.device.DeviceLink
import com.dalsatra.universalsdk.internal.device.Link
import java.nio.ByteBuffer
import java.nio.ByteOrder
import kotlin.math.pow
import kotlin.math.roundToInt

object StandInSensor {
    /** The colour under the sensor, sRGB as 0xRRGGBB. */
    @JvmStatic
    var color = 0xFFFFFF

    @JvmStatic
    var batteryLevel = 80

    /** Light gets in under the sensor, so a scan with the LEDs off reads it. */
    @JvmStatic
    var ambientLight = false

    /** The next scan loses the connection half-way: after its dark scan, or when triggered (MINI3). */
    @JvmStatic
    var disconnectMidScan = false

    private var link: Link? = null

    /** Puts a sensor of the model in range, as the only one there; it is not connected yet. */
    @JvmStatic
    @JvmOverloads
    fun start(type: DeviceType = DeviceType.PRO) {
        stop()
        val sensor = if (type == DeviceType.MINI3) PacketSensor() else RawScanSensor(type)
        link = sensor
        DeviceScanner.inRange.add(sensor)
    }

    /** Takes the sensor out of range, which drops its connection. */
    @JvmStatic
    fun stop() {
        DeviceScanner.inRange.clear()
        link?.disconnect()
        link = null
    }

    /** The colour as CIE XYZ (D50, 2°; white has Y = 100). */
    internal fun xyz(): DoubleArray {
        val linear = intArrayOf(color shr 16 and 0xFF, color shr 8 and 0xFF, color and 0xFF).map {
            val c = it / 255.0
            if (c <= 0.04045) c / 12.92 else ((c + 0.055) / 1.055).pow(2.4)
        }
        return DoubleArray(3) { row -> 100 * (0..2).sumOf { SRGB_TO_XYZ_D50[row * 3 + it] * linear[it] } }
    }

    // Linear sRGB to CIE XYZ (D50), with the Bradford adaptation from D65 to D50
    private val SRGB_TO_XYZ_D50 = doubleArrayOf(
        0.4360747, 0.3850649, 0.1430804,
        0.2225045, 0.7168786, 0.0606169,
        0.0139322, 0.0971045, 0.7141733
    )
}

private abstract class StandInLink(override val type: DeviceType) : Link {
    override var isConnected = false
    override val state get() = if (isConnected) DeviceState.IDLE else DeviceState.DISCONNECTED
    override val serialNumber = "SI-${type.name}-0001"
    override val sensorInfo = SensorInfo()
    override val firmwareVersion = "1.0.0"
    override val batteryLevel: Int? get() = StandInSensor.batteryLevel

    override suspend fun connect(): Boolean {
        isConnected = this in DeviceScanner.inRange
        return isConnected
    }

    override fun disconnect() {
        isConnected = false
    }

    override suspend fun applyConfig(config: ScanConfig) = isConnected

    /** Ends the connection when a disconnect mid-scan is due. */
    fun dropIfDue() {
        if (StandInSensor.disconnectMidScan) {
            StandInSensor.disconnectMidScan = false
            isConnected = false
        }
    }
}

/** MINI and PRO: three channels of raw counts, X, Y and Z filtered, each with its own gain. */
private class RawScanSensor(type: DeviceType) : StandInLink(type), DeviceLink {
    private val gains = doubleArrayOf(640.0, 620.0, 760.0)
    private var leds = 0

    // Runs on its battery only
    override fun hasSufficientPower() = false

    override suspend fun setLeds(mask: Int): Boolean {
        if (!isConnected) return false
        leds = mask
        return true
    }

    override suspend fun requestRawScan(): IntArray? {
        if (!isConnected) return null
        if (leds == 0) {
            dropIfDue()
            return if (StandInSensor.ambientLight) intArrayOf(180, 210, 150) else intArrayOf(2, 3, 2)
        }
        val xyz = StandInSensor.xyz()
        return IntArray(3) { (xyz[it] * gains[it]).roundToInt() }
    }

    override fun getCalibrations() = mapOf(
        Illuminant.D50_2 to DeviceLink.Calibration(
            doubleArrayOf(1 / gains[0], 0.0, 0.0, 0.0, 1 / gains[1], 0.0, 0.0, 0.0, 1 / gains[2])
        )
    )
}

/** MINI3: measures and calibrates on board, and answers command packets. */
private class PacketSensor : StandInLink(DeviceType.MINI3), Device {
    private var measured: DoubleArray? = null
    private var measurements = 0L

    override fun hasExternalPower() = false

    override suspend fun sendPacket(packet: Device.Packet): Device.Packet? {
        if (!isConnected) return null
        val payload = when (packet.command.toInt()) {
            0x2204, 0x2208, 0x210E -> ByteArray(0)
            0x2003 -> littleEndian(4).putFloat(25f).array()
            // Water content offset in quarters of a percent
            0x1102 -> littleEndian(2).putShort(0).array()
            0x2002 -> littleEndian(8).putLong(measurements).array()
            else -> return null
        }
        return Device.Packet(packet.command, null, payload)
    }

    override suspend fun triggerMeasurement(): Byte? {
        if (!isConnected) return null
        dropIfDue()
        if (!isConnected) return null
        measured = StandInSensor.xyz()
        measurements++
        var status = 0x01
        if (StandInSensor.ambientLight) status = status or 0x10
        if (StandInSensor.batteryLevel <= 5) status = status or 0x20
        return status.toByte()
    }

    override suspend fun readHeadStatus(): ByteArray? = if (isConnected) byteArrayOf(0, 0, 0) else null

    override suspend fun readPrscStatus(): FloatArray? = if (isConnected) floatArrayOf(0f) else null

    override suspend fun readReflectance(mode: ScanMode): DoubleArray? = if (isConnected) measured else null

    private fun littleEndian(size: Int) = ByteBuffer.allocate(size).order(ByteOrder.LITTLE_ENDIAN)
}
