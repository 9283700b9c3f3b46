/*
 * Callbacks from BoneFrameProxy to its host: frame-limit check, frame added, and selection change.
 */
package com.alnedex.android.page.stage.ui.main.operate.bar.content.action.bone.action.animation.action.frame.item

import com.alnovik.piecesbone.entity.IkConstraint

interface BoneFrameListener {

    fun canAddFrame(): Boolean

    fun onAddFrame(boneFrame: BoneFrame)

    /**
     * fromBoneFrame is null when nothing was selected before.
     */
    fun onSelectFrame(fromBoneFrame: BoneFrame?, toBoneFrame: BoneFrame)

    fun onChangeBoneFrameBend(ikConstraint: IkConstraint, targetState: BoneBendState)
}
