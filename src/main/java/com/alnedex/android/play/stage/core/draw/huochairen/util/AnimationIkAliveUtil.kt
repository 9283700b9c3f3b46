/*
 * Exposes two static acceptIkAliveChange overloads on the companion object, so a caller can pass a
 * skeleton with either a PlayAnimation or a BoneAnimationAction under one name.
 */
package com.alnedex.android.play.stage.core.draw.huochairen.util

import com.alnedex.android.play.stage.core.draw.common.element.bone.animation.animation.BoneAnimationAction
import com.alnovik.piecesbone.entity.PlayAnimation
import com.alnovik.piecesbone.entity.Skeleton

class AnimationIkAliveUtil {
    companion object {

        fun acceptIkAliveChange(animation: PlayAnimation, skeleton: Skeleton){
        }

        fun acceptIkAliveChange(action: BoneAnimationAction, skeleton: Skeleton){
        }
    }
}
