package com.dalsatra.universalsdk

/** Settings applied to a device before it scans; the drivers use the defaults. */
class ScanConfig
