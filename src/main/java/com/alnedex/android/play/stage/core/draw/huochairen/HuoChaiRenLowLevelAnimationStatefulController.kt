/*
 * Controls drawing modes for the low-level animation helper by forwarding paired prepare and end
 * calls to a HuoChaiRenDrawStateProxy. The proxy covers preview, special preview, preview-all,
 * set-movement, editing and interactive modes. Accepting a preview adds its action to the shared
 * BoneActionOperator, notifies the helper and rebuilds the merged animation, and the preview is
 * ended whether or not an action existed. Drawing at a time has the proxy fill the helper's shared
 * DrawAtTimeInfo from the merged animation. Editing existing actions goes through editManager,
 * which is installed after the helper's play animation.
 */
package com.alnedex.android.play.stage.core.draw.huochairen

import com.alnedex.android.play.stage.core.common.draw.state.AtTimeDrawState
import com.alnedex.android.play.stage.core.common.element.StageElement
import com.alnedex.android.play.stage.core.draw.common.element.bone.animation.BoneAnimationDataProxy
import com.alnedex.android.play.stage.core.draw.common.element.bone.animation.animation.BoneAnimationAction
import com.alnedex.android.play.stage.core.draw.huochairen.action.draw.DrawAtTimeInfo
import com.alnedex.android.play.stage.core.draw.huochairen.action.operator.BoneActionOperator
import com.alnedex.android.play.stage.core.draw.huochairen.draw.state.HuoChaiRenDrawState
import com.alnedex.android.play.stage.core.draw.huochairen.low.level.support.HuoChaiRenActionEditManager
import com.alnedex.android.play.stage.core.draw.huochairen.low.level.support.HuoChaiRenDrawStateProxy
import com.alnovik.piecesbone.entity.PlayAnimation

/**
 * 火柴人绘制状态控制器
 * */
class HuoChaiRenLowLevelAnimationStatefulController(
    private val attachmentElement: StageElement,
    private val boneAnimationDataProxy: BoneAnimationDataProxy,
    private val boneActionOperator: BoneActionOperator,
    val lowLevelAnimationHelper: HuoChaiRenLowLevelAnimationHelper
) {
    /**
     * Holds the current draw mode and any preview or edited action.
     */
    val drawStateProxy = HuoChaiRenDrawStateProxy()

    /**
     * Receives this controller so edit operations can reach the proxy and helper.
     */
    val editManager = HuoChaiRenActionEditManager(boneAnimationDataProxy, this)

    fun queryPreviewAnimation(): PlayAnimation? = this.drawStateProxy.queryPreviewAnimation()

    fun queryPreviewAnimationAction(): BoneAnimationAction? =
        this.drawStateProxy.queryPreviewAnimationAction()

    /**
     * When no preview action exists this only ends the preview. Otherwise the action is appended,
     * the helper is notified and the merge is rebuilt before the preview ends.
     */
    fun usePreviewAnimation() {
        val previewAnimationAction = this.drawStateProxy.queryPreviewAnimationAction()
        if (previewAnimationAction != null) {
            this.boneActionOperator.addBoneAnimationAction(
                previewAnimationAction
            )
            lowLevelAnimationHelper.onAddAnimationAction(previewAnimationAction)
            lowLevelAnimationHelper.reComputePlayAnimation()
        }
        this.endPreviewAnimation()
    }

    fun endPreviewAnimation() {
        this.drawStateProxy.endPreviewAnimation()
    }

    /**
     * Same flow as usePreviewAnimation, but adds through the operator's bone-extraction entry
     * point.
     */
    fun usePreviewAnimationForBoneExtraction() {
        val previewAnimationAction = this.drawStateProxy.queryPreviewAnimationAction()
        if (previewAnimationAction != null) {
            this.boneActionOperator.addBoneAnimationActionForBoneExtraction(
                previewAnimationAction
            )
            lowLevelAnimationHelper.onAddAnimationAction(previewAnimationAction)
            lowLevelAnimationHelper.reComputePlayAnimation()
        }
        this.endPreviewAnimation()
    }

    /**
     * 设置移动路径相关
     * */
    fun prepareSetMovement(index: Int, boneAnimationAction: BoneAnimationAction) {
        // The element is handed to the proxy for the duration of path setting.
        this.drawStateProxy.prepareSetMovement(
            index,
            boneAnimationAction,
            attachmentElement
        )
    }

    /**
     * Leaving movement setup always turns the element's time range check back on.
     */
    fun endSetMovement() {
        this.drawStateProxy.endSetMovement()
        this.attachmentElement.avoidTimeRangeCheck = false
    }

    fun isPreviewAllAction() = this.drawStateProxy.isPreviewAllAction()

    fun isPreviewSpecialAction(): Boolean = this.drawStateProxy.isPreviewSpecialAction()


    /**
     * Only relativeTime is used, and the frame is computed with endFrame set to false.
     */
    fun prepareDrawAtTimeWithState(
        relativeTime: Int,
        state: AtTimeDrawState
    ): DrawAtTimeInfo {
        return computeDrawAtTimeInfo(relativeTime, false)
    }

    fun prepareStartEditAction() {
        this.drawStateProxy.prepareStartEditAction()
    }

    fun endEditAnimation() {
        drawStateProxy.endEditAnimation()
    }

    fun endPreviewSpecialAnimation() {
        this.drawStateProxy.endPreviewSpecialAnimation()
    }

    fun endInteractiveBoneAnimation() {
        this.drawStateProxy.endInteractiveBoneAnimation()
    }

    /**
     * Without a merged animation, the helper's shared info is returned untouched. Otherwise the
     * proxy prepares it from the operator and the merged animation.
     */
    fun computeDrawAtTimeInfo(relativeTime: Int, endFrame: Boolean): DrawAtTimeInfo {
        this.lowLevelAnimationHelper.animationForPlay?.let { plAnimationForPlay ->
            return this.drawStateProxy.prepareDrawAtTime(
                relativeTime,
                this.lowLevelAnimationHelper.drawAtTimeInfo,
                this.boneActionOperator,
                plAnimationForPlay
            )
        } ?: return this.lowLevelAnimationHelper.drawAtTimeInfo
    }

    /**
     * Called from the helper's installData after the play animation and special actions are
     * installed.
     */
    fun install() {
        this.editManager.install()
    }


    fun preparePreviewAllAction() {
        this.drawStateProxy.preparePreviewAllAction()
    }

    fun endPreviewAllAction() {
        // Leaves preview-all and returns to the normal state.
        this.drawStateProxy.endPreviewAllAction(HuoChaiRenDrawState.NORMAL)
    }

    fun endPreviewAllActionToSetMovement() {
        // Leaves preview-all straight into path setting rather than the normal state.
        this.drawStateProxy.endPreviewAllAction(HuoChaiRenDrawState.SET_MOVEMENT)
    }

    /**
     * Entering a preview also leaves any action currently being edited in editManager.
     */
    fun preparePreviewAnimation(boneAnimationAction: BoneAnimationAction) {
        this.drawStateProxy.preparePreviewAnimation(boneAnimationAction)
        this.editManager.leaveEditBoneAnimationAction()
    }

    //当前正在使用预览动作
    fun isPreviewAnimationWorking(): Boolean = this.drawStateProxy.isPreviewAnimationWorking()

    /**
     * An action with zero or negative duration is refused with false, and editManager is not
     * touched.
     */
    fun prepareEditAnimationByData(editBoneAnimationAction: BoneAnimationAction): Boolean {
        if (editBoneAnimationAction.animation.duration <= 0) {
            return false
        }
        editManager.prepareEditExistAnimation(editBoneAnimationAction)
        return true
    }

    fun preparePreviewSpecialAnimation(action: BoneAnimationAction) {
        this.drawStateProxy.preparePreviewSpecialAnimation(action)
    }

    fun prepareInteractiveBoneAnimationAction(boneAction: BoneAnimationAction) {
        drawStateProxy.prepareInteractiveBoneAnimationAction(boneAction)
    }

    fun preparePreviewEdit() {
    }
}
