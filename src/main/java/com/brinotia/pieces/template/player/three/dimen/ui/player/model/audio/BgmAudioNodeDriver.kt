/*
 * Playback operations that a BgmAudioEvent forwards, with offset and volume given on each call.
 */
package com.brinotia.pieces.template.player.three.dimen.ui.player.model.audio

interface BgmAudioNodeDriver {
    fun play(path: String, offsetSeconds: Float, volume: Float)
    fun pause()
    fun stop()
    fun seekTo(offsetSeconds: Float)
    fun cleanup()
}
