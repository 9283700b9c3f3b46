/*
 * Maps a frame index to its time point by multiplying it by the same step of 300, so index 3 gives
 * 900f.
 */
package com.alnedex.android.page.stage.ui.main.operate.bar.content.action.bone.action.animation.action.data

import com.alnedex.android.page.stage.ui.main.operate.bar.content.action.bone.action.animation.action.frame.item.BoneFrame

class BoneFramePointInTimeUtil {
    companion object{
        // 获取帧对应的时间点
        fun getPointInTime(boneFrame: BoneFrame): Float {
            return 300f * boneFrame.index
        }
    }
}
