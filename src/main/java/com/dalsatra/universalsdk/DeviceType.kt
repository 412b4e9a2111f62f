/*
 * Sensor models; SensorDevice picks its driver by this value.
 */
package com.dalsatra.universalsdk

enum class DeviceType(val displayName: String) {
    MINI("Nix Mini"),
    MINI3("Colorimeter Model C"),
    PRO("Nix Pro")
}
