/*
 * Outcome record shared by every mutation plan: status, the touched shot, role, prop or action,
 * the refresh scope, and a diagnostic.
 */
package com.brinotia.pieces.template.player.three.dimen.ui.player.model.storyboard

data class StoryboardMutationResult(
    val status: StoryboardMutationStatus,
    val affectedShotIndex: Int? = null,
    val affectedRoleKey: String? = null,
    val affectedPropKey: String? = null,
    val affectedActionIndex: Int? = null,
    val refreshScope: StoryboardRefreshScope = StoryboardRefreshScope.NONE,
    val timelineStructureChanged: Boolean = false,
    val diagnostic: String? = null,
)
