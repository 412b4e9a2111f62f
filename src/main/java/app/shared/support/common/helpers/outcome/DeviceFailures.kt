package app.shared.support.common.helpers.outcome

import com.dalsatra.universalsdk.Outcome
import com.dalsatra.universalsdk.Reading
import com.dalsatra.universalsdk.ResultCode
import com.dalsatra.universalsdk.ScanMode
import com.dalsatra.universalsdk.internal.device.DeviceLink

/**
 * A dropped link outranks the command's code: with no connection the code is always
 * ERROR_DISCONNECTED, and the values are kept.
 */
object DeviceFailures {
    /** The outcome of a device command that failed: a link that has dropped is the cause. */
    fun fail(device: DeviceLink, code: ResultCode, values: Map<ScanMode, Reading>?): Outcome.Value =
        Outcome.Value(if (device.isConnected) code else ResultCode.ERROR_DISCONNECTED, values)
}
