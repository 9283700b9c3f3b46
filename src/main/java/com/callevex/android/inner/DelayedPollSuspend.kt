package com.callevex.android.inner

// Waits for the first frame that comes at least the configured poll time-out after the given one.
fun delayedPoll(lastFrame: FrameTime): suspend DensityCoroutineScope.() -> FrameTime = {
    val time = lastFrame.time + config.pollTimeOut
    var frame: FrameTime
    do {
        // Frames earlier than the deadline are skipped. A frame exactly at the deadline ends the
        // wait.
        frame = awaitFrame()
    } while (frame.time < time)
    frame
}
