/*
 * Writes all the bytes to the stream in one blocking call on the caller's thread.
 */
package com.dalsatra.universalsdk.internal

import java.io.OutputStream

internal suspend fun writeBytesToStreamCoroutine(bytes: ByteArray, stream: OutputStream) {
    stream.write(bytes)
}
