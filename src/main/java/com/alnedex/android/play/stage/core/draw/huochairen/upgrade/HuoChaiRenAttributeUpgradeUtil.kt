/*
 * Fills in missing snapshot lists for the bone animation actions held by a data proxy, both
 * regular and special. For each action whose snapshots are empty but whose movement points are
 * not, BeanUpgradeUtil derives the snapshots from the points, which also empties the point list.
 */
package com.alnedex.android.play.stage.core.draw.huochairen.upgrade

import com.alnedex.android.play.stage.core.draw.common.DrawableElement
import com.alnedex.android.play.stage.core.draw.common.element.bone.animation.BoneAnimationDataProxy
import com.alnedex.android.play.stage.core.draw.common.element.bone.animation.animation.BoneAnimationAction

object HuoChaiRenAttributeUpgradeUtil {
    /**相关属性升级*/
    fun upgrade(drawableElement: DrawableElement, boneAnimationDataProxy: BoneAnimationDataProxy) {
        val boneAnimationActionList = boneAnimationDataProxy.queryAnimationActionList()
        val specialBoneAnimationActionList = boneAnimationDataProxy.querySpecialAnimationActionList()

        upgradeBoneAnimationActionList(drawableElement, boneAnimationActionList)
        upgradeBoneAnimationActionList(drawableElement, specialBoneAnimationActionList)
    }

    private fun upgradeBoneAnimationActionList(drawableElement: DrawableElement, boneAnimationActionList: List<BoneAnimationAction>) {
        boneAnimationActionList.forEach {
            upgradeBoneAnimationActionListItem(drawableElement, it)
        }
    }

    private fun upgradeBoneAnimationActionListItem(
        drawableElement: DrawableElement,
        boneAnimationAction: BoneAnimationAction
    ) {
        // Actions that already have snapshots, or have no points to convert, are left unchanged,
        // so running upgrade twice does nothing more.
        if (boneAnimationAction.snap_list.isEmpty() && boneAnimationAction.move_point_list.isNotEmpty()) {
            BeanUpgradeUtil.transSnapList(boneAnimationAction.snap_list, boneAnimationAction.move_point_list, drawableElement)
        }
    }
}
