package com.brinotia.threedimen.proxy.playback

/**
 * Keeps the editor's block timeline on the renderer's playback time. Progress reports are clamped
 * to the preview range (seconds) before they move the timeline; stop puts the timeline back at the
 * given time, normally the range start.
 */
class EditorPlaybackProgressCoordinator(private val moveTimelineTo: (Float) -> Unit) {

    private var rangeStartSeconds = 0f
    private var rangeEndSeconds = 0f
    private var lastSeconds = Float.NaN

    fun updateRange(startSeconds: Float, endSeconds: Float) {
        rangeStartSeconds = startSeconds
        rangeEndSeconds = endSeconds
    }

    fun onRendererProgress(globalSeconds: Float) {
        // An end at or before the start means no range has been set yet: only the start bounds it.
        val seconds = if (rangeEndSeconds > rangeStartSeconds) {
            globalSeconds.coerceIn(rangeStartSeconds, rangeEndSeconds)
        } else {
            globalSeconds.coerceAtLeast(rangeStartSeconds)
        }
        if (seconds == lastSeconds) return
        lastSeconds = seconds
        moveTimelineTo(seconds)
    }

    fun stop(atSeconds: Float) {
        lastSeconds = atSeconds
        moveTimelineTo(atSeconds)
    }
}
