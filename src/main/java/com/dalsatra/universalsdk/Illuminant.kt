package com.dalsatra.universalsdk

/** Illuminant and standard observer of a calibration: D50 with the 2° observer. */
enum class Illuminant {
    /**
     * This is the only entry, so a calibration map holds at most one key.
     */
    D50_2
}
