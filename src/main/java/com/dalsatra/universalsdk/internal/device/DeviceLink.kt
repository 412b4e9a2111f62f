package com.dalsatra.universalsdk.internal.device

import com.dalsatra.universalsdk.Illuminant

/** Link to the models that send raw channel counts and leave the calibration to the driver. */
interface DeviceLink : Link {
    fun hasSufficientPower(): Boolean

    /** Switches the LEDs given by the bit mask on and the others off: 0 is all off, -1 all on. */
    suspend fun setLeds(mask: Int): Boolean

    suspend fun requestRawScan(): IntArray?

    /** The calibrations stored in the device. */
    fun getCalibrations(): Map<Illuminant, Calibration>

    /** A 3 x n matrix, row by row, from n raw channel counts to CIE XYZ. */
    class Calibration(private val matrix: DoubleArray) {
        // This returns null when the matrix does not fit the count; e.g. 3 channels need 9
        // entries.
        fun compute(raw: IntArray): DoubleArray? {
            if (matrix.size != 3 * raw.size) return null
            // Row r is the dot product of entries r*n to r*n+n-1 with the raw counts.
            return DoubleArray(3) { row ->
                raw.indices.sumOf { matrix[row * raw.size + it] * raw[it] }
            }
        }

        companion object {
            /**
             * These are three zeros, which only fit one raw channel and give XYZ of zero.
             */
            @JvmField
            val DEFAULT_COEFFICIENTS = DoubleArray(3)
        }
    }
}
