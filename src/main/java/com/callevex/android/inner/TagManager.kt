package com.callevex.android.inner

import android.os.Handler
import android.os.Looper
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * Hands work to the main thread or to a shared background pool.
 */
class TagManager {
    companion object {
        private val mainHandler = Handler(Looper.getMainLooper())
        private val background: ExecutorService = Executors.newCachedThreadPool()

        /** Runs on the main thread: at once when called there, otherwise posted. */
        @JvmStatic
        fun runOnMain(block: () -> Unit) {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                block()
            } else {
                mainHandler.post(block)
            }
        }

        /** Always posts to the main thread, so the block runs after the current frame's work. */
        @JvmStatic
        fun post(block: () -> Unit) {
            mainHandler.post(block)
        }

        @JvmStatic
        fun dispatch(block: () -> Unit) = runOnMain(block)

        @JvmStatic
        fun runInBackground(block: () -> Unit) {
            background.execute(block)
        }

        @JvmStatic
        fun runAsync(task: Runnable) {
            background.execute(task)
        }
    }
}
