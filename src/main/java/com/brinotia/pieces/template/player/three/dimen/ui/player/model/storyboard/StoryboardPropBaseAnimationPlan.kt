package com.brinotia.pieces.template.player.three.dimen.ui.player.model.storyboard

/** 道具基础动画的计划。 */
data class StoryboardPropBaseAnimationPlan(
    val status: StoryboardMutationStatus,
    val inAnimationKey: String,
    val outAnimationKey: String,
    val propDurationSeconds: Float,
    val refreshPropStayAndInOutTiming: Boolean,
    val refreshScope: StoryboardRefreshScope,
    val diagnostic: String? = null
)
