package com.dalsatra.universalsdk.internal.driver

// Bits of a scan's status byte
const val SCAN_STATUS_SUCCESS: Byte = 0x01
/**
 * The bits combine, e.g. 0x31 is success, light detected and low battery.
 */
const val SCAN_STATUS_LIGHT_DETECTED: Byte = 0x10
const val SCAN_STATUS_LOW_BATTERY: Byte = 0x20
