package com.callevex.android.inner

/**
 * The UI / worker thread hand-offs of the 3D screens; see TagManager.
 */
object ThreadScheduler {
    @JvmStatic
    fun runOnUi(block: () -> Unit) = TagManager.runOnMain(block)

    @JvmStatic
    fun runOnMainThread(block: () -> Unit) = TagManager.runOnMain(block)

    @JvmStatic
    fun runOnIo(block: () -> Unit) = TagManager.runInBackground(block)

    @JvmStatic
    fun runOnWorkThread(block: () -> Unit) = TagManager.runInBackground(block)

    @JvmStatic
    fun runOnMain(block: () -> Unit) = TagManager.runOnMain(block)

    @JvmStatic
    fun dispatch(block: () -> Unit) = TagManager.runOnMain(block)

    @JvmStatic
    fun runInBackground(block: () -> Unit) = TagManager.runInBackground(block)

    /** Posts to the main thread, after the work already queued there. */
    @JvmStatic
    fun post(block: () -> Unit) = TagManager.post(block)
}
