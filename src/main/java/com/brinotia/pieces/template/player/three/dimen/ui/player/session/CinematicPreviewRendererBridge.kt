package com.brinotia.pieces.template.player.three.dimen.ui.player.session

import com.brinotia.pieces.template.player.three.dimen.ui.player.model.timeline.DraftTimelinePlan

/**
 * Renderer-facing contract for cinematic preview playback.
 */
interface CinematicPreviewRendererBridge {
    /**
     * Prepares renderer state for a session timeline.
     *
     * @param plan Uniform cinematic timeline.
     * @param range Active preview range in global timeline seconds.
     */
    fun prepare(
        plan: DraftTimelinePlan,
        range: CinematicPreviewRange,
    )

    /**
     * Starts or resumes playback from the current renderer position.
     */
    fun play()

    /**
     * Pauses playback while keeping renderer resources intact.
     */
    fun pause()

    /**
     * Seeks renderer playback to a global draft second.
     *
     * @param globalSeconds Global draft second.
     */
    fun seekTo(globalSeconds: Float)

    /**
     * Stops playback and releases renderer resources owned by the session.
     */
    fun stop()

    /**
     * Receives optional renderer progress callback.
     *
     * @param globalSeconds Current global draft second reported by the renderer.
     */
    fun onRendererProgress(globalSeconds: Float) = Unit
}
