package com.dalsatra.universalsdk.internal.device

import com.dalsatra.universalsdk.ScanMode
import java.nio.ByteBuffer
import java.nio.ByteOrder

/** Link to the models that calibrate on board and answer command packets. */
interface Device : Link {
    fun hasExternalPower(): Boolean

    suspend fun sendPacket(packet: Packet): Packet?

    /** Takes a measurement and returns its status bits, or null when the device does not answer. */
    suspend fun triggerMeasurement(): Byte?

    suspend fun readHeadStatus(): ByteArray?

    suspend fun readPrscStatus(): FloatArray?

    /** The last measurement of the mode as CIE XYZ (D50, 2°). */
    suspend fun readReflectance(mode: ScanMode): DoubleArray?

    /** A command with its argument bytes, or a reply with its payload (little-endian numbers). */
    class Packet(val command: Short, val argument: ByteArray?, val payload: ByteArray?) {
        // Each decode reads from the start of the payload; a null or too short payload throws
        // BufferUnderflowException.
        fun decodeShort(): Short = payload().short

        fun decodeValue(): Float = payload().float

        fun decodeLong(): Long = payload().long

        // In little-endian order, the payload bytes 0x34 0x12 decode as the short 0x1234.
        private fun payload(): ByteBuffer =
            ByteBuffer.wrap(payload ?: ByteArray(0)).order(ByteOrder.LITTLE_ENDIAN)
    }
}
