/*
 * Binds at most one AnimationElementHelper to one bone-animation action at a time, and serves as
 * the IAnimationElement handed to that helper. prepareAtIndex installs a helper for an action
 * index, and querySnapList returns that action's snap_list. releaseHelperForIndex, or deleting the
 * action, drops the helper. Add, delete and edit-done events are also passed to a
 * BoneActionSnapChainHelper built from the same data proxy, so its chain follows the action list.
 */
package com.alnedex.android.play.stage.core.draw.huochairen.action.movement

import com.alnedex.android.play.stage.core.common.anim.AnimationElementHelper
import com.alnedex.android.play.stage.core.common.anim.IAnimationElement
import com.alnedex.android.play.stage.core.common.element.StageElement
import com.alnedex.android.play.stage.core.draw.common.animation.AnimationSnapshot
import com.alnedex.android.play.stage.core.draw.common.element.bone.animation.BoneAnimationDataProxy
import com.alnedex.android.play.stage.core.draw.common.element.bone.animation.animation.BoneAnimationAction

/**
 * Description: 维护一个 AnimationElementHelper 的生命周期
 *  主要提供 prepare 和 release 接口，
 */
class HuoChaiRenAnimationHelper(
    private val stageElement: StageElement,
    private val boneAnimationDataProxy: BoneAnimationDataProxy
) : IAnimationElement {
    /**
     * -1 means no helper is installed; otherwise it is the action index whose snapshots
     * querySnapList returns.
     */
    private var animationElementHelperOnIndex = -1
    private var animationElementHelper: AnimationElementHelper? = null
    private val chainHelper = BoneActionSnapChainHelper().apply {
        install(boneAnimationDataProxy)
    }


    private fun installHelperByActionIndex(index: Int) {
        // Preparing the same index again keeps the existing helper instead of creating a new one.
        if (animationElementHelperOnIndex == index) {
            return
        }
        animationElementHelperOnIndex = index
        // The index is set before the helper is created, so querySnapList already reports the new
        // action's snapshots while the helper is built and installed.
        animationElementHelper = AnimationElementHelper(stageElement, this)
        animationElementHelper?.installPlayHelper()

    }

    override fun querySnapList(): List<AnimationSnapshot> {
        if (animationElementHelperOnIndex == -1) {
            return arrayListOf()
        }
        val size = boneAnimationDataProxy.queryAnimationActionList().size
        // Guards against a stale index: for example, index 3 with only 3 actions returns an empty
        // list instead of throwing.
        if (size > animationElementHelperOnIndex) {
            return boneAnimationDataProxy.queryAnimationActionList()[animationElementHelperOnIndex].snap_list
        }
        return arrayListOf()
    }

    override fun requestAnimationHelper(): AnimationElementHelper? {
        return animationElementHelper
    }

    fun prepareAtIndex(index: Int) {
        installHelperByActionIndex(index)

    }

    /**
     * 释放指定下标对应的 Helper
     */
    fun releaseHelperForIndex(index: Int) {
        if (animationElementHelperOnIndex == index) {
            releaseHelper()
        }
    }

    /**
     * 释放当前占用的 AnimationElementHelper
     */
    private fun releaseHelper() {
        animationElementHelperOnIndex = -1
        animationElementHelper = null
    }

    fun onAddBoneAnimationAction(boneAnimationAction: BoneAnimationAction) {
        chainHelper.onAddNewBoneAction(boneAnimationAction)
    }

    fun onRemoveBoneAnimationAction(deleteIndex:Int) {
        chainHelper.onBoneActionDelete(deleteIndex)
        // Deleting the installed action drops the helper; deleting an earlier action shifts the
        // installed index down. The helper is also dropped once no actions remain.
        if (deleteIndex == animationElementHelperOnIndex) {
            releaseHelper()
        } else if (deleteIndex < animationElementHelperOnIndex) {
            // For example, with the helper installed at 4, deleting action 1 leaves it at 3, which
            // is still the same action.
            animationElementHelperOnIndex--
        }
        if (boneAnimationDataProxy.queryAnimationActionList().isEmpty()){
            // 当前没有 animation
            releaseHelper()
        }
    }

    fun onAnimationPathEditDone(boneAnimationAction: BoneAnimationAction,boneAnimationActionIndex:Int){
        chainHelper.onEditBoneActionDone(boneAnimationActionIndex)
    }


}
