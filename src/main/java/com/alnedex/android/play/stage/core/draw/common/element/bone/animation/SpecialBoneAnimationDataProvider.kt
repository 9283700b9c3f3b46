/*
 * Supplies a separate list of special bone animation actions, which BoneAnimationDataProxy also
 * inherits.
 */
package com.alnedex.android.play.stage.core.draw.common.element.bone.animation

import com.alnedex.android.play.stage.core.draw.common.element.bone.animation.animation.BoneAnimationAction

interface SpecialBoneAnimationDataProvider {
    fun querySpecialAnimationActionList(): MutableList<BoneAnimationAction>
}
