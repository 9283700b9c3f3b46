/*
 * Logs long text at error level in slices of at most 4000 characters, staying under logcat's
 * per-entry length limit.
 */
package com.alnedex.android.basics.service.util

import android.util.Log

object LogSupportUtil {
    fun e(tag: String?, content: String) {
        // 每段日志的最大长度，超出部分分段输出
        val maxLength = 4000
        var finalContent = content.trim()
        var currentContent = finalContent
        while (currentContent.isNotEmpty()) {
            val sliceContent = if (currentContent.length <= maxLength) {
                currentContent
            } else {
                currentContent.slice(0 until maxLength)
            }
            // Each slice is trimmed again, so whitespace at slice edges is lost; content that is
            // blank after trimming logs nothing.
            Log.e(tag, sliceContent.trim())
            currentContent = currentContent.drop(maxLength)
        }
    }
}
