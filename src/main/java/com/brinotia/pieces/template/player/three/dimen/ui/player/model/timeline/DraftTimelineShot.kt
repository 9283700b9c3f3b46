/*
 * Holds one shot's timeline placement; the validator expects each start to follow earlier
 * durations.
 */
package com.brinotia.pieces.template.player.three.dimen.ui.player.model.timeline

data class DraftTimelineShot(
    val index: Int,
    val sourceIndex: Int,
    val globalStartSeconds: Float,
    val durationSeconds: Float,
    val boundaryPolicy: DraftTimelineBoundaryPolicy,
)
