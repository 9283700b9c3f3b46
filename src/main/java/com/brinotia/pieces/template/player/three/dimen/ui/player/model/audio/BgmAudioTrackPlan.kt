/*
 * Turns a draft AudioElement's millisecond times into a plan in seconds and answers range and
 * offset questions against the global timeline. The active range is half-open, from startSeconds
 * up to but not including endSeconds. from() returns null when there is no element, when the path
 * is null or blank, or when the length is not positive.
 */
package com.brinotia.pieces.template.player.three.dimen.ui.player.model.audio

import com.alnedex.android.play.stage.core.draft.audio.AudioElement

/**
 * 草稿 BGM 的运行态播放计划。
 * 所有时间字段统一使用秒，直接服务于 jME Cinematic 与 AudioNode 偏移换算。
 */
data class BgmAudioTrackPlan(
    val path: String,
    val startSeconds: Float,
    val endSeconds: Float,
    val playStartSeconds: Float,
    val volume: Float
) {
    val durationSeconds: Float
        get() = endSeconds - startSeconds

    fun isActiveAt(globalSeconds: Float): Boolean {
        // With start 2 and end 5, global time 5.0 is already inactive.
        return globalSeconds in startSeconds..<endSeconds
    }

    fun localAudioOffsetSecondsAt(globalSeconds: Float): Float {
        // Example: start 2, playStart 1 and global 4.5 give 1 + 2.5 = 3.5; any global time before
        // start gives playStartSeconds.
        return playStartSeconds + (globalSeconds - startSeconds).coerceAtLeast(0f)
    }

    companion object {
        fun from(audioElement: AudioElement?): BgmAudioTrackPlan? {
            val track = audioElement ?: return null
            val path = track.path?.takeIf { it.isNotBlank() } ?: return null
            val startSeconds = track.startTime.toSeconds()
            val endSeconds = track.endTime.toSeconds()
            // Equal start and end are rejected too, so durationSeconds is always positive for a
            // plan built here.
            if (endSeconds <= startSeconds) {
                return null
            }
            return BgmAudioTrackPlan(
                path = path,
                startSeconds = startSeconds,
                endSeconds = endSeconds,
                playStartSeconds = track.playStartTime.toSeconds(),
                volume = track.voice.coerceIn(0f, 1f)
            )
        }

        /**
         * Dividing by a float keeps fractions, so 1500 becomes 1.5 rather than 1.
         */
        private fun Int.toSeconds(): Float = this / 1000f
    }
}
