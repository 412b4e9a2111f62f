/*
 * A Reading with optional model, water content and tilt details; unset floats default to NaN.
 */
package com.dalsatra.universalsdk

class Measurement(
    status: Byte,
    reflectance: DoubleArray,
    val type: DeviceType? = null,
    val waterContent: Float = Float.NaN,
    val waterContentDeltaE: Float = Float.NaN,
    val tilted: Boolean = false,
    val unidentifiedCalibration: Boolean = false
) : Reading(status, reflectance)
