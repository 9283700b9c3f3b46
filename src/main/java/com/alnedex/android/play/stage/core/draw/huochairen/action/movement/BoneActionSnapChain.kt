/*
 * Wraps one BoneAnimationAction as a snap-chain item built from that action's snap_list.
 */
package com.alnedex.android.play.stage.core.draw.huochairen.action.movement

import com.alnedex.android.play.stage.core.draw.common.animation.support.RuntimeSnapChainItem
import com.alnedex.android.play.stage.core.draw.common.element.bone.animation.animation.BoneAnimationAction

/**
 * Description: 基于 BoneAnimationAction 的 [RuntimeSnapChainItem],呈现 Snap 链中的一个节点
 */
internal class BoneActionSnapChain(private val boneAnimationAction : BoneAnimationAction) : RuntimeSnapChainItem(boneAnimationAction.snap_list){
    /**
     * Empty override: a call here leaves this item and its snapshots unchanged.
     */
    override fun recomputeTime() {
        // 无需重新计算
    }
}
