package com.brinotia.pieces.template.player.three.dimen.ui.player.session

/** Lifecycle contract for the cinematic preview renderer. */
interface EditorCinematicRenderer {
    fun prepare(range: CinematicPreviewRange)
    fun playFullPreview(startSeconds: Float, endSeconds: Float)
    /**
     * Takes no range; the renderer gets it only through prepare.
     */
    fun playSelectedPreview()
    fun pause()
    fun stop()
    fun seekTo(globalSeconds: Float)
}
