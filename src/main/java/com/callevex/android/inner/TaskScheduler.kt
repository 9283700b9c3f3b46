package com.callevex.android.inner

import android.os.Handler
import android.os.Looper

/**
 * Queues work on the main thread, after whatever is already queued there.
 */
object TaskScheduler {

    private val handler = Handler(Looper.getMainLooper())

    @JvmStatic
    fun schedule(task: Runnable) {
        handler.post(task)
    }
}
