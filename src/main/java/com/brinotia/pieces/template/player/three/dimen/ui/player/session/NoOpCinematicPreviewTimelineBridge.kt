/*
 * Implements CinematicPreviewTimelineBridge by ignoring each renderer time position it receives.
 */
package com.brinotia.pieces.template.player.three.dimen.ui.player.session

object NoOpCinematicPreviewTimelineBridge : CinematicPreviewTimelineBridge {
    override fun onRendererTime(position: CinematicPreviewTimelinePosition) = Unit
}
