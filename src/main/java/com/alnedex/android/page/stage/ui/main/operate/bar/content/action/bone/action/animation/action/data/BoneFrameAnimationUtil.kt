/*
 * Builds the timeline frame list for an edit animation action inside the element's postActionFor
 * block, and returns whatever that block yields. Frames are spaced by a step of 300. A duration of
 * zero or less gives a single frame and also asks the edit action manager to add a frame.
 */
package com.alnedex.android.page.stage.ui.main.operate.bar.content.action.bone.action.animation.action.data

import com.alnedex.android.page.stage.ui.main.operate.bar.content.action.bone.action.animation.action.frame.item.BoneFrame
import com.alnedex.android.page.stage.ui.main.operate.bar.content.action.bone.action.animation.action.frame.item.BoneFrameState
import com.alnedex.android.play.stage.core.draw.common.element.bone.animation.animation.EditBoneAnimationAction
import com.alnedex.android.play.stage.core.element.huochairen.HuoChaiRenElement

class BoneFrameAnimationUtil {
    companion object{
        fun createBoneFrameListForAction(action: EditBoneAnimationAction,boneElement: HuoChaiRenElement): List<BoneFrame>{
            return boneElement.postActionFor {
                val list = ArrayList<BoneFrame>()
                // 动画时长
                val duration = action.animation.duration
                if (duration <= 0) {
                    list.add(BoneFrame(0, BoneFrameState.HAVE_DATA.ordinal))
                   boneElement.requestHelper().getEditActionManger().addFrameForBoneAnimationAction()
                } else {
                    // 300 -> 时间轴时间跨度
                    val frameCount = (action.animation.duration.toLong() / 300 + 1L).toInt()
                    // The frame count uses integer division. A duration of 650 gives 650/300 + 1 =
                    // 3 frames, indices 0 to 2. A duration of 600 also gives 3 frames, and the
                    // last one lands exactly at 600.
                    for (f in 0 until frameCount) {
                        list.add(BoneFrame(f, BoneFrameState.HAVE_DATA.ordinal))
                    }
                }
                list
            }
        }
    }
}
