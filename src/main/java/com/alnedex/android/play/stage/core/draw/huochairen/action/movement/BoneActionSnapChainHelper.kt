/*
 * Keeps a RuntimeSnapChain in step with a bone animation's action list. install builds one chain
 * item per action from the data proxy. The other methods pass single deletions, edit completions
 * and additions on to the chain. Deletions and edit completions are addressed by action index, so
 * callers must report each change as it happens to the action list.
 */
package com.alnedex.android.play.stage.core.draw.huochairen.action.movement

import com.alnedex.android.play.stage.core.draw.common.animation.support.RuntimeSnapChain
import com.alnedex.android.play.stage.core.draw.common.element.bone.animation.BoneAnimationDataProxy
import com.alnedex.android.play.stage.core.draw.common.element.bone.animation.animation.BoneAnimationAction

/**
 * Description: 控制 BoneAction 的 RuntimeSnapChain 构建
 */
internal class BoneActionSnapChainHelper {
    private val chain = RuntimeSnapChain()

    fun install(boneAnimationDataProxy: BoneAnimationDataProxy){
        val boneAnimationActionList = boneAnimationDataProxy.queryAnimationActionList()
        // Item order follows the action list, so an index passed to later calls points at the same
        // action in both.
        val list = boneAnimationActionList.map { action -> BoneActionSnapChain(action) }
        chain.install(list)
    }

    fun onBoneActionDelete(actionIndex:Int){
        chain.deleteChainItem(actionIndex)
    }

    fun onEditBoneActionDone(actionIndex: Int){
        chain.onChainItemEditDone(actionIndex)
    }

    fun onAddNewBoneAction(boneAnimationAction: BoneAnimationAction){
        chain.addChainItem(BoneActionSnapChain(boneAnimationAction))
    }

}
