/*
 * Interface through which the preview session drives audio seeking, pausing, stopping and snapshot
 * updates.
 */
package com.brinotia.pieces.template.player.three.dimen.ui.player.session

interface CinematicPreviewAudioBridge {
    fun seekTo(globalSeconds: Float)
    fun pause()
    fun stop()
    fun onPreviewSnapshot(snapshot: CinematicPreviewSnapshot)
}
