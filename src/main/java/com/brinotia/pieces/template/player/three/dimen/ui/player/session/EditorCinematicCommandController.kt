/*
 * Exposes the preview coordinator under editor-facing names, and most members forward exactly one
 * call. The overloads that take a range call updatePreviewRange before the action, so the
 * coordinator compares the new range when it decides whether to prepare again. seekTo wraps a
 * single jump in the same beginScrub, seekTo, endScrub sequence that drag scrubbing uses. Renderer
 * callbacks pass straight through to the coordinator, which updates the session and republishes
 * chrome state.
 */
package com.brinotia.pieces.template.player.three.dimen.ui.player.session

/** Command facade over the editor preview coordinator. */
class EditorCinematicCommandController(
    private val coordinator: EditorCinematicPreviewCoordinator,
) {
    val snapshot: CinematicPreviewSnapshot
        get() = coordinator.snapshot

    fun updatePreviewRange(startSeconds: Float, endSeconds: Float) =
        coordinator.updatePreviewRange(startSeconds, endSeconds)
    fun playFullDraftPreview() = coordinator.playFullscreen()
    fun playSelectedShotPreview() = coordinator.playSelectedPreview()
    fun prepareFullDraftPreview() = coordinator.enterFullscreen()

    fun playFullDraftPreview(startSeconds: Float, endSeconds: Float) {
        coordinator.updatePreviewRange(startSeconds, endSeconds)
        coordinator.playFullscreen()
    }

    fun playSelectedShotPreview(startSeconds: Float, endSeconds: Float) {
        coordinator.updatePreviewRange(startSeconds, endSeconds)
        coordinator.playSelectedPreview()
    }

    /**
     * Always prepares again, because enterFullscreen prepares without checking the current session
     * state, and it does not start playback.
     */
    fun prepareFullDraftPreview(startSeconds: Float, endSeconds: Float) {
        coordinator.updatePreviewRange(startSeconds, endSeconds)
        coordinator.enterFullscreen()
    }

    fun closeFullDraftPreview(stopPlayback: Boolean) = coordinator.closeFullscreen(stopPlayback)
    fun beginScrub() = coordinator.beginScrub()
    /**
     * Meant to be called between beginScrub and endScrub, the same order seekTo below uses.
     */
    fun scrubTo(globalSeconds: Float) = coordinator.seekTo(globalSeconds)
    fun endScrub(playAfterSeek: Boolean) = coordinator.endScrub(playAfterSeek)

    /**
     * The default is read from the snapshot at call time, so playback resumes after the jump only
     * when the session was PLAYING before it.
     */
    fun seekTo(globalSeconds: Float, playAfterSeek: Boolean = snapshot.state == CinematicPreviewSessionState.PLAYING) {
        coordinator.beginScrub()
        coordinator.seekTo(globalSeconds)
        coordinator.endScrub(playAfterSeek)
    }

    fun onRendererProgress(globalSeconds: Float) = coordinator.onRendererProgress(globalSeconds)
    fun onRendererPlaying() = coordinator.onRendererPlaying()
    fun onRendererPaused() = coordinator.onRendererPaused()
    fun onRendererStopped() = coordinator.onRendererStopped()
    fun pause() = coordinator.pause()
    fun stop() = coordinator.stop()
    fun markStopped() = coordinator.markStopped()
    fun release() = coordinator.release()
}
