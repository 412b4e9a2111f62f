/*
 * Extends Device with the configuration, scanning and connection calls a driver needs, plus a
 * helper that checks one mode against a driver's own supported list.
 */
package com.dalsatra.universalsdk.internal.driver

import com.dalsatra.universalsdk.Device
import com.dalsatra.universalsdk.Outcome
import com.dalsatra.universalsdk.ScanConfig
import com.dalsatra.universalsdk.ScanMode

interface ScannerDriver : Device {
    suspend fun configure(config: ScanConfig): Boolean

    suspend fun scan(scanModes: Array<ScanMode>): Outcome.Value

    fun isConnected(): Boolean

    class ScanModeSupport {
        companion object {
            /**
             * Plain membership test; measure calls it once per requested mode.
             */
            fun supports(driver: ScannerDriver, scanMode: ScanMode): Boolean {
                return driver.getSupportedScanModes().contains(scanMode)
            }
        }
    }
}
