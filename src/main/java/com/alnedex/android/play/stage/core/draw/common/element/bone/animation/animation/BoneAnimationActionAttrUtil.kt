/*
 * Reads derived flags and numbers from an action's raw fields, so callers need not know their
 * encodings.
 */
package com.alnedex.android.play.stage.core.draw.common.element.bone.animation.animation

object BoneAnimationActionAttrUtil {

    fun isSupportPath(baseBoneAnimationAction: BaseBoneAnimationAction): Boolean {
        val main_type = baseBoneAnimationAction.main_type
        // Path support means no secondary type: both a null and an empty main_type return true.
        return main_type == null || main_type.isEmpty()
    }

    fun supportLoopRound(baseBoneAnimationAction: BaseBoneAnimationAction): Boolean {
        return baseBoneAnimationAction.animation_loop_round == BoneAnimationAttributeValues.LOOP_ROUND_ACCEPT
    }

    fun queryLoopCount(baseBoneAnimationAction: BaseBoneAnimationAction): Int {
        return baseBoneAnimationAction.animation_loop_count
    }

    fun queryMoveSpeed(baseBoneAnimationAction: BaseBoneAnimationAction): Int {
        return baseBoneAnimationAction.animation_move_speed
    }

    fun queryMoveSpeedInPxPerMillisecond(baseBoneAnimationAction: BaseBoneAnimationAction): Float {
        // Divides the px/s setting by 1000, so the default 100 gives 0.1 px per millisecond.
        return baseBoneAnimationAction.animation_move_speed.toFloat() / 1000
    }
}
