/*
 * Receives each renderer time mapped to a shot and offset.
 */
package com.brinotia.pieces.template.player.three.dimen.ui.player.session

fun interface CinematicPreviewTimelineBridge {
    fun onRendererTime(position: CinematicPreviewTimelinePosition)
}
