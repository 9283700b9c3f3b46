/*
 * Thin static forwards to the bone library's frame-editing calls: selecting or keying a frame on
 * an Animation for a skeleton, or keying through a SingleAnimationEditHelper. No logging or error
 * handling is added, so exceptions propagate.
 */
package com.alnedex.android.play.stage.core.draw.common.element.bone.caller

import com.alnovik.piecesbone.entity.Animation
import com.alnovik.piecesbone.entity.SingleAnimationEditHelper
import com.alnovik.piecesbone.entity.Skeleton

class PiecesEditAnimationCaller {
    companion object {
        fun selectFrame(animation: Animation,skeleton: Skeleton, duration: Float, direct: Float) {
            animation.selectFrame(skeleton,duration,direct)
        }

        fun keyFrame(animation: Animation,skeleton: Skeleton, duration: Float) {
            animation.keyFrame(skeleton,duration)
        }

        fun keyFrameForAnimation(animationEditHelper: SingleAnimationEditHelper, pointInTime: Float) {
            animationEditHelper.keyFrameForAnimation(pointInTime)
        }
    }
}
