/*
 * Global time, the index of the containing shot or null, and seconds into it.
 */
package com.brinotia.pieces.template.player.three.dimen.ui.player.session

data class CinematicPreviewTimelinePosition(
    val globalSeconds: Float,
    val shotIndex: Int?,
    val shotLocalSeconds: Float,
)
