/*
 * Pairs a prop base-animation command and result with the planner's timing-refresh flag.
 */
package com.brinotia.pieces.template.player.three.dimen.ui.player.model.storyboard

data class StoryboardPropBaseAnimationConfirmation(
    val command: StoryboardMutationCommand,
    val result: StoryboardMutationResult,
    val refreshPropStayAndInOutTiming: Boolean,
)
