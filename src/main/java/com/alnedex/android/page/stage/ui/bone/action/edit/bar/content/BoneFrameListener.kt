/*
 * Callbacks from the frame edit bar: moving the frame selection, adding a frame, whether adding is
 * allowed, and bend changes for an IK constraint.
 */
package com.alnedex.android.page.stage.ui.bone.action.edit.bar.content

import com.alnedex.android.page.stage.ui.main.operate.bar.content.action.bone.action.animation.action.frame.item.BoneFrame
import com.alnovik.piecesbone.entity.IkConstraint

interface BoneFrameListener {

    fun onSelectFrame (fromBoneFrame: BoneFrame?, toBoneFrame: BoneFrame?)

    fun onAddFrame (boneFrame: BoneFrame)

    fun canAddFrame (): Boolean

    fun onChangeBoneFrameBend(ikConstraint:IkConstraint,targetState: BoneBendState)

}
