package com.alnedex.android.play.stage.core.draw.huochairen

import com.alnovik.piecesbone.entity.IkConstraint

/**
 * 骨骼操作事件回调
 */
interface BoneOperateListener {
    /**
     * 骨骼被选中
     */
    fun onBoneSelect(boneRoot : IkConstraint)

    /**
     * 骨骼被取消选中
     */
    fun onBoneUnSelect()
}
