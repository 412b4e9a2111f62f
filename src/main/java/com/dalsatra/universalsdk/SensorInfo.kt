package com.dalsatra.universalsdk

/** The sensor's hardware description, as the device reports it. */
class SensorInfo
