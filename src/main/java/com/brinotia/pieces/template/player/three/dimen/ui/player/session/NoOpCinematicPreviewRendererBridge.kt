/*
 * Implements CinematicPreviewRendererBridge with empty bodies, so prepare, play, pause, stop and
 * seekTo all return Unit and change nothing.
 */
package com.brinotia.pieces.template.player.three.dimen.ui.player.session

import com.brinotia.pieces.template.player.three.dimen.ui.player.model.timeline.DraftTimelinePlan

object NoOpCinematicPreviewRendererBridge : CinematicPreviewRendererBridge {
    override fun prepare(plan: DraftTimelinePlan, range: CinematicPreviewRange) = Unit
    override fun play() = Unit
    override fun pause() = Unit
    override fun stop() = Unit
    override fun seekTo(globalSeconds: Float) = Unit
}
