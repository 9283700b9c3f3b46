/*
 * Callbacks the frame cells use, implemented inside BoneFrameProxy.
 */
package com.alnedex.android.page.stage.ui.main.operate.bar.content.action.bone.action.animation.action.frame.item

interface BoneFrameVHWorker {

    fun isSelect(boneFrame: BoneFrame): Boolean

    fun changeSelect(boneFrame: BoneFrame)

    fun createNew()
}
