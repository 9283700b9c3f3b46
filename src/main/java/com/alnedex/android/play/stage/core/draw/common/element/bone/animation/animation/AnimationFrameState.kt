/*
 * Marks whether an animation frame is empty or carries data.
 */
package com.alnedex.android.play.stage.core.draw.common.element.bone.animation.animation

enum class AnimationFrameState {
    EMPTY,
    HAS_DATA,
}
