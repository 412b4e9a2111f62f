package com.dalsatra.universalsdk

/**
 * Outcome is sealed, so a when over it needs no else branch.
 */
sealed class Outcome {
    /** A result code and, on success, the reading of each scan mode. */
    class Value(val code: ResultCode, val values: Map<ScanMode, Reading>?) : Outcome()
}
