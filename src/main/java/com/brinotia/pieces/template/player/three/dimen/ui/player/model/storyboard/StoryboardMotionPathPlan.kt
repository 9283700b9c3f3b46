/*
 * Holds a planned path plus flags naming the follow-up updates and refresh scope that apply.
 */
package com.brinotia.pieces.template.player.three.dimen.ui.player.model.storyboard

data class StoryboardMotionPathPlan<T>(
    val currentActionPath: List<T>,
    val updateNextActionStart: Boolean,
    val nextActionStartPoint: T?,
    val refreshPropStayAndInOutTiming: Boolean,
    val refreshScope: StoryboardRefreshScope
)
