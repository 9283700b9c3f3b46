/*
 * Reports whether bone animation can run; isAnimationReady checks nothing and always returns true.
 */
package com.alnedex.android.play.stage.core.draw.common.element.bone.animation.animation

import kotlin.jvm.JvmStatic

class BoneAnimationUtil {
    companion object {
        @JvmStatic
        fun isAnimationReady(): Boolean {
            return true
        }
    }
}
