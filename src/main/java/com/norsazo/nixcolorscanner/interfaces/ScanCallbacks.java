/*
 * Lets the scan screen receive the sensor observer's events. ScanObserver calls each method except
 * onScanCancelled, and only when a listener is set. The error methods get the SDK result code's
 * name.
 */
package com.norsazo.nixcolorscanner.interfaces;

import com.dalsatra.universalsdk.ScanResult;

import app.modules.common.base.core.scan.ScanMatchResult;

/**
 * What the colour sensor's observer tells the screen that shows the scan.
 */
public interface ScanCallbacks {
    void onDeviceConnected();

    void onBatteryLevelChanged(int batteryLevel);

    void onScanCancelled();

    void onScanComplete(ScanResult measurements, ScanMatchResult scanColorResult);

    void showConnectionError();

    void showAmbientLightError(String message);

    void onDeviceDisconnected(String message);

    void showGenericError(String message);

    void showUnsupportedDeviceError(String message);
}
