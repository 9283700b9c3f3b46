/*
 * Builds the frame list's BoneFrame items from per-frame animation state values.
 */
package com.alnedex.android.page.stage.ui.main.bar.toolbar.bone.animation

import com.alnedex.android.play.stage.core.draw.common.element.bone.animation.animation.AnimationFrameState

class BoneFrameUtil {
    companion object {
        fun transAnimationFrameDataToBoneStateFrame(stateList: List<Int>): List<BoneFrame> {
            // Each position becomes the frame's index, and any value other than
            // AnimationFrameState.EMPTY's ordinal maps to HAVE_DATA.
            return stateList.mapIndexed { index, state ->
                BoneFrame(
                    index,
                    if (state == AnimationFrameState.EMPTY.ordinal) BoneFrameState.EMPTY.ordinal else BoneFrameState.HAVE_DATA.ordinal
                )
            }
        }
    }
}
