/*
 * Holds one process-wide switch, on by default, which BgmAudioEvent reads before every play or
 * seek; resetForTesting turns it back on.
 */
package com.brinotia.pieces.template.player.three.dimen.ui.player.model.audio

import java.util.concurrent.atomic.AtomicBoolean

/**
 * 运行时集中管理播放阶段 BGM 是否允许播放。
 */
object CinematicRuntimeAudioPolicy {

    private val playbackAudioEnabled = AtomicBoolean(true)

    @JvmStatic
    fun setPlaybackAudioEnabled(enabled: Boolean) {
        playbackAudioEnabled.set(enabled)
    }

    @JvmStatic
    fun isPlaybackAudioEnabled(): Boolean = playbackAudioEnabled.get()

    @JvmStatic
    fun resetForTesting() {
        playbackAudioEnabled.set(true)
    }
}
