package com.dalsatra.universalsdk;

/** A scan result handed to the app. */
public interface ScanResult {
}
