/*
 * Maps a cinematic event's local time onto an offset in the BGM file and passes play, pause, stop
 * and seek on to a BgmAudioNodeDriver. Both playing and seeking first check the global audio
 * switch and then the half-open local range from 0 to durationSeconds; if either check fails, the
 * driver is stopped instead. onUpdate does nothing, so between seeks the audio node plays on its
 * own.
 */
package com.brinotia.pieces.template.player.three.dimen.ui.player.model.audio

import com.jme3.cinematic.events.AbstractCinematicEvent

/**
 * BGM 专用 jME Cinematic 事件。
 * 事件时长取自 [BgmAudioTrackPlan.durationSeconds]；
 * 音频文件读取偏移为 [BgmAudioTrackPlan.playStartSeconds] 加上事件内时间。
 */
class BgmAudioEvent(
    private val trackPlan: BgmAudioTrackPlan,
    private val driver: BgmAudioNodeDriver
) : AbstractCinematicEvent() {

    init {
        initialDuration = trackPlan.durationSeconds
    }

    override fun onPlay() {
        if (!CinematicRuntimeAudioPolicy.isPlaybackAudioEnabled()) {
            driver.stop()
            return
        }
        // The range end is excluded, so with durationSeconds 10 a local time of exactly 10 stops
        // the driver instead of playing.
        if (!isInsideEventRange(time)) {
            driver.stop()
            return
        }
        driver.play(
            path = trackPlan.path,
            offsetSeconds = audioOffsetFor(time),
            volume = trackPlan.volume
        )
    }

    override fun onUpdate(tpf: Float) {
        // 事件只把 timeOffset 翻译到 AudioNode，不做逐帧处理。
    }

    override fun onPause() {
        driver.pause()
    }

    override fun onStop() {
        driver.stop()
    }

    override fun setTime(time: Float) {
        super.setTime(time)
        if (!CinematicRuntimeAudioPolicy.isPlaybackAudioEnabled()) {
            driver.stop()
            return
        }
        if (!isInsideEventRange(time)) {
            driver.stop()
            return
        }
        driver.seekTo(audioOffsetFor(time))
    }

    fun release() {
        driver.cleanup()
    }

    /**
     * Example: playStartSeconds 2 and local time 1.5 give a file offset of 3.5; a negative local
     * time is clamped to 0, which gives just playStartSeconds.
     */
    private fun audioOffsetFor(localEventSeconds: Float): Float {
        return trackPlan.playStartSeconds + localEventSeconds.coerceAtLeast(0f)
    }

    private fun isInsideEventRange(localEventSeconds: Float): Boolean {
        return localEventSeconds >= 0f && localEventSeconds < trackPlan.durationSeconds
    }
}
