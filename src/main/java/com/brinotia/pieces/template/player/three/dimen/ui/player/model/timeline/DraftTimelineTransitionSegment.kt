/*
 * Value type for one transition span; either neighbouring shot index and the transition type may
 * be null.
 */
package com.brinotia.pieces.template.player.three.dimen.ui.player.model.timeline

data class DraftTimelineTransitionSegment(
    val fromShotIndex: Int?,
    val toShotIndex: Int?,
    val sourceIndex: Int,
    val globalStartSeconds: Float,
    val durationSeconds: Float,
    val transitionType: Int?,
)
