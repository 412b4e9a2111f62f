/*
 * The two connection states a device reports: disconnected or idle.
 */
package com.dalsatra.universalsdk

enum class DeviceState {
    DISCONNECTED,
    IDLE
}
