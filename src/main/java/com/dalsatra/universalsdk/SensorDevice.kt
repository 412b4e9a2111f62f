package com.dalsatra.universalsdk

import com.dalsatra.universalsdk.internal.device.DeviceLink
import com.dalsatra.universalsdk.internal.device.Link
import com.dalsatra.universalsdk.internal.driver.DriverMini
import com.dalsatra.universalsdk.internal.driver.DriverMini3
import com.dalsatra.universalsdk.internal.driver.NixProDriver
import com.dalsatra.universalsdk.internal.driver.ScannerDriver
import com.norsazo.nixcolorscanner.ScanObserver
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * A sensor the scanner found. It talks to the sensor through the driver of its model and reports
 * to the app's observer on the main thread.
 */
class SensorDevice(private val link: Link) {
    /**
     * The link's model picks the driver; each cast fails if the link lacks that model's interface.
     */
    private val driver: ScannerDriver = when (link.type) {
        DeviceType.MINI -> DriverMini(link as DeviceLink)
        DeviceType.MINI3 -> DriverMini3(link as com.dalsatra.universalsdk.internal.device.Device)
        DeviceType.PRO -> NixProDriver(link as DeviceLink)
    }
    /**
     * MainScope runs on the main thread, so every observer callback arrives there.
     */
    private val scope = MainScope()
    private var observer: ScanObserver? = null

    val name: String
        get() = driver.getName()

    /** The serial number. */
    fun getSerialNumber(): String = driver.getSerialNumber()

    fun getBatteryLevel(): Int? = driver.getBatteryLevel()

    /** Connects and readies the sensor, then reports it connected or a connection error. */
    fun connect(observer: ScanObserver) {
        this.observer = observer
        scope.launch {
            // configure runs only after a successful connect; if either fails, a connection error
            // is reported.
            if (link.connect() && driver.configure(ScanConfig())) observer.onConnected()
            else observer.onConnectionError()
        }
    }

    /** Scans in M2, then reports the battery level and the result, or the error. */
    fun scan(observer: ScanObserver) {
        this.observer = observer
        scope.launch {
            val outcome = driver.scan(arrayOf(ScanMode.M2))
            // A dropped link is reported as a disconnect, not as the outcome's code.
            if (!driver.isConnected()) {
                observer.onDisconnected()
                return@launch
            }
            // The battery level goes out before the result; a null level is skipped.
            driver.getBatteryLevel()?.let { observer.onBatteryLevel(it) }
            val reading = outcome.values?.get(ScanMode.M2)
            // A SUCCESS code without an M2 reading goes to onScanError with that code.
            if (outcome.code == ResultCode.SUCCESS && reading != null) observer.onScanComplete(ColorScanResult(reading))
            else observer.onScanError(outcome.code)
        }
    }

    /** Drops the connection; the observer hears of it like of any other disconnect. */
    fun disconnect() {
        // With no connection, nothing happens and no callback fires.
        if (!driver.isConnected()) return
        driver.disconnect()
        // With no observer, no one is told; otherwise the callback is posted to the main thread.
        observer?.let { scope.launch { it.onDisconnected() } }
    }
}
