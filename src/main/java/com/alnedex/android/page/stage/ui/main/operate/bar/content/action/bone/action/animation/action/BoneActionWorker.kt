/*
 * Declares the callbacks that BoneActionListProxy and its row view holders invoke on their host.
 * They cover opening the choose, create and extraction views; selecting, deleting, editing or
 * re-pathing an action wrapper; and answering queries about selection, editability, special
 * actions and path setting.
 */
package com.alnedex.android.page.stage.ui.main.operate.bar.content.action.bone.action.animation.action

import com.alnedex.android.page.stage.ui.main.operate.bar.content.action.bone.action.animation.action.bean.BoneAnimationActionUiWrapper
import com.alnedex.android.play.stage.core.draw.common.element.bone.animation.animation.BoneAnimationAction

interface BoneActionWorker {

    fun showChooseView()

    fun showCreateAction()

    /**
     * The proxy calls this only for non-extra wrappers. It calls deleteItem only after the wrapper
     * has already left the list.
     */
    fun changeSelect(actionUiWrapper: BoneAnimationActionUiWrapper, autoPlay: Boolean)

    fun deleteItem(actionUiWrapper: BoneAnimationActionUiWrapper)

    fun editItem(actionUiWrapper: BoneAnimationActionUiWrapper)

    /**
     * 重新调整动画的路径
     */
    fun setItemPath(actionUiWrapper: BoneAnimationActionUiWrapper)

    /**
     * 提取动作
     */
    fun showExtractionAction()

    /**
     * 当前index是否选中了
     */
    fun isSelect(listIndex: Int): Boolean

    /**
     * 是否可以编辑
     */
    fun canEditItem(): Boolean

    fun isSpecialAction(listIndex: Int): Boolean

    fun canSettingPath(t: BoneAnimationAction): Boolean
}
