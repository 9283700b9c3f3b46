/*
 * Carries one planned storyboard edit: its outcome, the resulting action timing, the shot length
 * and what to refresh.
 */
package com.brinotia.pieces.template.player.three.dimen.ui.player.model.storyboard

data class StoryboardActionPlan(
    val status: StoryboardMutationStatus,
    val action: StoryboardActionTiming,
    val newShotDurationSeconds: Float,
    val refreshScope: StoryboardRefreshScope,
    val timelineStructureChanged: Boolean,
    val diagnostic: String? = null
)
