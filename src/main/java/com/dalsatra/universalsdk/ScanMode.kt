/*
 * Scan modes; M2 is the only one, and SensorDevice scans with it.
 */
package com.dalsatra.universalsdk

enum class ScanMode {
    M2
}
