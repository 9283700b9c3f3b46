/*
 * Callbacks the frame and bend controls make to their host to choose, add or check frames and
 * change bend.
 */
package com.alnedex.android.page.stage.ui.main.bar.toolbar.bone.animation

import com.alnovik.piecesbone.entity.IkConstraint

interface BoneFrameListener {
    fun onChooseFrame(boneFrame: BoneFrame)
    fun onAddFrame(boneFrame: BoneFrame)
    fun canAddFrame(): Boolean
    fun onChangeBoneFrameBend(ikConstraint: IkConstraint, targetState: BoneBendState)
}
