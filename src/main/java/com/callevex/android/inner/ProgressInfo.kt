package com.callevex.android.inner

/**
 * Source the loading dialog polls for its progress percent and message.
 */
interface ProgressInfo {
    fun queryProgress(): Int

    fun queryProgressMsg(): String
}
