package com.dalsatra.universalsdk

/** One scan: its status flags and the colour as CIE XYZ (D50, 2°; a perfect white has Y = 100). */
open class Reading(val status: Byte, val values: DoubleArray) {
    /**
     * Status prints as two hex digits, e.g. 0x11 is success plus light detected.
     */
    fun describe(): String = "status 0x%02x, XYZ %s".format(status, values.joinToString())
}
