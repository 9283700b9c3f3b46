/*
 * Implements CinematicPreviewAudioBridge with empty bodies, so snapshots, seeks, stops and pauses
 * are all ignored.
 */
package com.brinotia.pieces.template.player.three.dimen.ui.player.session

object NoOpCinematicPreviewAudioBridge : CinematicPreviewAudioBridge {
    override fun onPreviewSnapshot(snapshot: CinematicPreviewSnapshot) = Unit
    override fun seekTo(globalSeconds: Float) = Unit
    override fun stop() = Unit
    override fun pause() = Unit
}
