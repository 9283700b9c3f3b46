package com.alnedex.android.page.stage.util

import java.util.concurrent.CountDownLatch

/**
 * A one-shot gate between two threads: await() blocks until another thread calls signal().
 */
class LockSupport private constructor() {

    private val latch = CountDownLatch(1)

    fun signal() {
        latch.countDown()
    }

    @Throws(InterruptedException::class)
    fun await() {
        latch.await()
    }

    companion object {
        @JvmStatic
        fun newLockSupport(): LockSupport = LockSupport()
    }
}
