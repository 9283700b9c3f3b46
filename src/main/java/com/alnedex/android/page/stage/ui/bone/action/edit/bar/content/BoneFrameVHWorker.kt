/*
 * Callbacks a frame view holder uses to read and change the selection and to ask for a new frame.
 */
package com.alnedex.android.page.stage.ui.bone.action.edit.bar.content

import com.alnedex.android.page.stage.ui.main.operate.bar.content.action.bone.action.animation.action.frame.item.BoneFrame

interface BoneFrameVHWorker {
    fun isSelect(boneFrame: BoneFrame): Boolean
    fun changeSelect(boneFrame: BoneFrame)
    fun createNew()
}
