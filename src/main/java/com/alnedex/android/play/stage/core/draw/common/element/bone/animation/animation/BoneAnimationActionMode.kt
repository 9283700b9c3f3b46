/*
 * Three integer mode codes, 1 to 3, for bone animation actions.
 */
package com.alnedex.android.play.stage.core.draw.common.element.bone.animation.animation

object BoneAnimationActionMode {
    const val ONLINE_MATERIAL = 1

    const val USER_EDIT_ONLINE_MATERIAL = 2

    const val USER_CREATE_MATERIAL = 3
}
