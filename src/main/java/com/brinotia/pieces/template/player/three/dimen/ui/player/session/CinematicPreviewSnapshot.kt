/*
 * Immutable view of a session's state, time, range, plan and error, published by every update;
 * durationSeconds is 0 before any range is prepared.
 */
package com.brinotia.pieces.template.player.three.dimen.ui.player.session

import com.brinotia.pieces.template.player.three.dimen.ui.player.model.timeline.DraftTimelinePlan

data class CinematicPreviewSnapshot(
    val state: CinematicPreviewSessionState,
    val currentSeconds: Float,
    val range: CinematicPreviewRange?,
    val plan: DraftTimelinePlan?,
    val errorMessage: String?,
) {
    val durationSeconds: Float
        get() = this.range?.durationSeconds ?: 0f
}
