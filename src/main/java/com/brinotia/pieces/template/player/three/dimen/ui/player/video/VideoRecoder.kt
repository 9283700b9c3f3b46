package com.brinotia.pieces.template.player.three.dimen.ui.player.video

/**
 * Recording of the player's output into a video file. The export screens hear how a recording
 * goes through [Companion.VideoRecorderListener].
 */
class VideoRecoder {
    companion object {
        interface VideoRecorderListener {
            fun onRecorderStart()

            /** percent runs from 0 to 100. */
            fun onRecorderProcess(percent: Int)

            /** path is the finished video file, duration its length in milliseconds. */
            fun onRecorderFinished(path: String, duration: Long)

            fun onRecorderFail()
        }
    }
}
