/*
 * Drives the frame-editing screen for a bone animation action on a HuoChaiRen element.
 * onViewCreate wires the play and delete-frame buttons on the root view and the save,
 * save-as-template, undo and redo buttons on a FrameOperateBar. Frame data comes from
 * BoneFrameProxy, while the element, context and stage components come from BoneFrameOperator. On
 * save, a name listener whose owner exposes this proxy writes the action to a temp file with
 * saveBoneAnimationActionToLocalTemp and sends it through uploadBoneAnimationAction. Its callback
 * then runs finishEditAnimation, which merges the result into the element and calls exitEditMode.
 * onViewCreate must run before exitEditMode, because exitEditMode reads mOperateBar.
 */
package com.alnedex.android.page.stage.ui.main.operate.bar.content.action.bone.action.animation.action.frame.ui

import android.app.Dialog
import android.view.View
import android.widget.ImageButton
import com.alnedex.android.basics.appcompat.util.ResourcesUtil
import com.alnedex.android.basics.service.persistence.AppPersistRepository
import com.alnedex.android.basics.ui.tip.ToastActor
import com.alnedex.android.basics.ui.widget.ChooseDialogBuilder
import com.alnedex.android.basics.ui.widget.ChooseDialogClickCallback
import com.alnedex.android.basics.ui.widget.setHumanClickListener
import com.alnedex.android.direct.service.bean.BoneAnimationLoopValues
import com.alnedex.android.page.stage.R
import com.alnedex.android.page.stage.ui.main.operate.bar.content.action.bone.action.animation.action.data.BoneFramePointInTimeUtil
import com.alnedex.android.page.stage.ui.main.operate.bar.content.action.bone.action.animation.action.frame.bar.FrameOperateBar
import com.alnedex.android.page.stage.ui.main.operate.bar.content.action.bone.action.animation.action.frame.item.BoneFrameProxy
import com.alnedex.android.page.stage.ui.main.operate.bar.content.action.bone.action.animation.action.frame.mode.BoneFrameUploadMode
import com.alnedex.android.play.stage.core.draw.common.element.bone.animation.animation.BoneAnimationAction
import com.alnedex.android.play.stage.core.draw.common.element.bone.animation.animation.EditBoneAnimationAction
import com.alnedex.android.play.stage.core.draw.huochairen.low.level.support.BoneAnimationActionEditMode
import com.alnedex.android.play.stage.core.draw.huochairen.util.BoneAnimationActionUtil
import com.alnedex.android.play.stage.core.element.huochairen.HuoChaiRenElement
import com.alnedex.android.play.stage.board.widget.controller.BOARD_ACTION_MODE
import com.alnedex.android.play.stage.core.common.draw.state.RealtimeDrawState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class BoneFrameEditUiProxy(
    val boneFrameProxy: BoneFrameProxy,
    val boneFrameOperator: BoneFrameOperator,
) {
    /**
     * Assigned only in onViewCreate; exitEditMode reads it, so calling exitEditMode earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mOperateBar: FrameOperateBar

    fun onViewCreate(mRootView: View) {
        // When a current frame exists, it is reported to the operator with a null second argument
        // before the preview starts; with no current frame, only the preview runs.
        mRootView.findViewById<ImageButton>(R.id.play_action_frame_btn).setOnClickListener {
            boneFrameProxy.getCurrentFrameOrNull()?.let {
                boneFrameOperator.onOperateFrameChanged(
                    it,
                    null
                )
            }
            boneFrameOperator.previewFrameAnimation()
        }
        run {
            val deleteCurrentFrame = mRootView.findViewById<ImageButton>(R.id.delete_action_frame_btn)
            deleteCurrentFrame.setHumanClickListener {
                val current = boneFrameProxy.getCurrentFrameOrNull()
                // Deletion needs a current frame and at least one frame. For example, with 0
                // frames or a null current frame the "at least one frame" tip is shown, while a
                // missing element does nothing and shows no tip.
                if (boneFrameProxy.getDataFrameSize() >= 1 && current != null) {
                    val huoChaiRenElement = boneFrameOperator.queryCurrentHuoChaiRenElement()
                    if (huoChaiRenElement != null) {
                        val requestHelper = huoChaiRenElement.requestHelper()
                        val editActionManger = requestHelper.getEditActionManger()
                        // The frame is removed by its point in time, derived from the current
                        // frame. The remaining edit action, if any, is then reported with the
                        // deleted frame's index so the operator can refresh from that position.
                        val pointInTime = BoneFramePointInTimeUtil.getPointInTime(current)
                        editActionManger.removeEditFrame(pointInTime)
                        editActionManger.getEditAction()?.let {
                            boneFrameOperator.onAnimationActionDataChanged(
                                it,
                                huoChaiRenElement,
                                current.index
                            )
                        }
                        // The success tip shows whenever the element exists, even if getEditAction
                        // returned null.
                        ToastActor.tipDefault(
                            boneFrameOperator.requireFragmentContext(),
                            ResourcesUtil.getString(R.string.delete_frame_success)
                        )
                    }
                } else {
                    ToastActor.tipDefault(
                        boneFrameOperator.requireFragmentContext(),
                        ResourcesUtil.getString(R.string.atleast_one_frame)
                    )
                }
            }
        }

        mOperateBar = FrameOperateBar(mRootView.context).apply {
            // Both bar buttons get this proxy so their listeners can call back into save, upload
            // and exit.
            mSaveBtn.setOnClickListener(BoneFrameEditClickListener(this@BoneFrameEditUiProxy))
            mSaveAsTemplateBtn.setOnClickListener(
                OnViewCreateClickListener(
                    this@BoneFrameEditUiProxy
                )
            )
            // Undo goes through the element's rollBackManager; the board is redrawn only when a
            // stage component provider is available. A missing element gives no feedback.
            mMoveBackBtn.setOnClickListener {
                val huoChaiRenElement = boneFrameOperator.queryCurrentHuoChaiRenElement()
                if (huoChaiRenElement != null) {
                    val requestHelper = huoChaiRenElement.requestHelper()
                    val rollBackManager = requestHelper.boneController.rollBackManager
                    if (rollBackManager.canMoveBack()) {
                        rollBackManager.moveBack()
                        boneFrameOperator.requireStageComponentProviderOrNull()
                            ?.let { stageComponentProvider ->
                                val board =
                                    stageComponentProvider.provideBoardSurfaceView()
                                board.controller().refreshDraw()
                            }
                    } else {
                        ToastActor.tipDefault(
                            boneFrameOperator.requireFragmentContext(),
                            ResourcesUtil.getString(R.string.no_cancelable_option)
                        )
                    }
                }
            }

            // Mirrors the undo handler with canMoveForward and moveForward, and shows its own tip
            // when there is nothing to redo.
            mMoveNextBtn.setOnClickListener {
                val huoChaiRenElement = boneFrameOperator.queryCurrentHuoChaiRenElement()
                if (huoChaiRenElement != null) {
                    val requestHelper = huoChaiRenElement.requestHelper()
                    val rollBackManager = requestHelper.boneController.rollBackManager
                    if (rollBackManager.canMoveForward()) {
                        rollBackManager.moveForward()
                        boneFrameOperator.requireStageComponentProviderOrNull()
                            ?.let { stageComponentProvider ->
                                val board =
                                    stageComponentProvider.provideBoardSurfaceView()
                                board.controller().refreshDraw()
                            }
                    } else {
                        ToastActor.tipDefault(
                            boneFrameOperator.requireFragmentContext(),
                            ResourcesUtil.getString(R.string.no_next_option_action)
                        )
                    }
                }
            }
        }
    }

    /**
     *  完成编辑骨骼动画动作数据
     */
    internal fun finishEditAnimation(boneElement: HuoChaiRenElement) {
        // finishForBoneAnimationAction may return null; then nothing is merged, but edit mode is
        // still exited.
        val editAnimation = boneElement.requestHelper().getEditActionManger()
            .finishForBoneAnimationAction()
        if (editAnimation != null) {
            addOrReplaceBoneAnimationActionToElement(editAnimation)
        }
        exitEditMode()
    }

    /**
     * Works on the operator's current element, which may differ from the element the action was
     * edited on; with no current element, the action is dropped.
     */
    fun addOrReplaceBoneAnimationActionToElement(boneAnimationAction: BoneAnimationAction) {
        val huoChaiRenElement = boneFrameOperator.queryCurrentHuoChaiRenElement()
        if (huoChaiRenElement != null) {
            val requestHelper = huoChaiRenElement.requestHelper()
            val animationLowHelper = requestHelper.getLowLevelDrawHelper().animationLowHelper
            // The mode comes from the animation low-level helper's edit manager. All three handled
            // modes set loop support to SUPPORT_LOOP_ACCEPT; only CREATE_NEW and
            // EDIT_EXIST_TEMPLATE also add the action to the list. Any other mode leaves the
            // action unchanged.
            val mode = animationLowHelper.statefulController.editManager.editMode
            when (mode) {
                BoneAnimationActionEditMode.CREATE_NEW -> {
                    boneAnimationAction.animation_support_loop =
                        BoneAnimationLoopValues.SUPPORT_LOOP_ACCEPT
                    animationLowHelper.addBoneActionToList(boneAnimationAction)
                }

                BoneAnimationActionEditMode.EDIT_ITEM_ONLY -> {
                    boneAnimationAction.animation_support_loop =
                        BoneAnimationLoopValues.SUPPORT_LOOP_ACCEPT
                }

                BoneAnimationActionEditMode.EDIT_EXIST_TEMPLATE -> {
                    boneAnimationAction.animation_support_loop =
                        BoneAnimationLoopValues.SUPPORT_LOOP_ACCEPT
                    animationLowHelper.addBoneActionToList(boneAnimationAction)
                }

                else -> {}
            }
        }
    }

    /**
     * First detaches the operate bar from the transparent container and shows the board toolbar
     * again. Then two blocks each end the edit animation, clear avoidTimeRangeCheck and the bone
     * selection, and redraw. The second block also returns the UI to the action list and the board
     * to FREE_CHOOSE. The operator's own exitEditMode runs last.
     */
    fun exitEditMode() {
        boneFrameOperator.requireStageComponentProviderOrNull()?.let { stageComponentProvider ->
            val stageOperateBar = stageComponentProvider.provideStageOperateBar()
            val boardTransparentBar = stageOperateBar.boardTransparentBar
            val boardTransparentContainerView = boardTransparentBar.getBoardTransparentContainerView()
            // Needs mOperateBar, so onViewCreate must have run before this.
            mOperateBar.removeFromTransparentBar(boardTransparentContainerView)
            boardTransparentBar.showBoardToolBar()
        }

        run {
            val huoChaiRenElement = boneFrameOperator.queryCurrentHuoChaiRenElement()
            huoChaiRenElement?.also {
                val requestHelper = huoChaiRenElement.requestHelper()
                requestHelper.getEditActionManger().endEditAnimation()
                huoChaiRenElement.avoidTimeRangeCheck = false
                val boneController = requestHelper.boneController
                boneController.clearSelectBoneState()

                boneFrameOperator.requireStageComponentProviderOrNull()
                    ?.let { stageComponentProvider ->
                        val board = stageComponentProvider.provideBoardSurfaceView()
                        val controller = board.controller()

                        // The NORMAL state is set before prepareDrawRealTime and refreshDraw, so
                        // both run under it.
                        controller.setRealtimeDrawState(RealtimeDrawState.NORMAL)
                        controller.prepareDrawRealTime()
                        controller.refreshDraw()
                    }
            }
        }
        // Repeats the element reset above and then also changes the UI and board mode, each step
        // done only if the element and the provider are present.
        run {
            boneFrameOperator.queryCurrentHuoChaiRenElement()?.apply {
                // 退出编辑
                this.requestHelper().getEditActionManger().endEditAnimation()
                this.avoidTimeRangeCheck = false
                this.requestHelper().boneController.clearSelectBoneState()

                boneFrameOperator.requireStageComponentProviderOrNull()
                    ?.let { stageComponentProvider ->
                        val controller = stageComponentProvider.provideBoardSurfaceView().controller()
                        controller.setRealtimeDrawState(RealtimeDrawState.NORMAL)
                        stageComponentProvider.provideStageEventHandler().changeUiTo(
                            "show_bone_action"
                        )//返回动作列表

                        val actionController = stageComponentProvider.provideBoardSurfaceView()
                            .actionController()
                        // Resets the board's action mode to FREE_CHOOSE along with the UI switch,
                        // before the final prepare and redraw.
                        actionController.changeMode(BOARD_ACTION_MODE.FREE_CHOOSE)

                        controller.prepareDrawRealTime()
                        controller.refreshDraw()
                    }
            }
        }


        boneFrameOperator.exitEditMode()
    }

    internal fun uploadBoneAnimationAction(
        boneAnimationAction: EditBoneAnimationAction,
        dataPath: String,
        boneId: Long,
        uploadMode: BoneFrameUploadMode,
        thenAction: () -> Unit
    ) {
        // Launching on Dispatchers.Main starts uploadBoneAnimationActionTask on the main thread
        // and lets this method return at once; thenAction is handed to the task unchanged.
        GlobalScope.launch(Dispatchers.Main) {
            uploadBoneAnimationActionTask(
                innerProxy = this@BoneFrameEditUiProxy,
                dataPath = dataPath,
                uploadMode = uploadMode,
                boneAnimationAction,
                boneId,
                thenAction
            )
        }
    }

    /**
     * Always returns true, consuming the back press; leaving happens only through the dialog's
     * confirm button.
     */
    fun onBackPress(): Boolean {
        ChooseDialogBuilder.createAndShow(
            boneFrameOperator.requireFragmentContext(),
            ResourcesUtil.getString(R.string.leave_page_tip),
            ResourcesUtil.getString(R.string.leave_page_content_tip),
            ResourcesUtil.getString(R.string.confirm_to_leave),
            ResourcesUtil.getString(R.string.continue_edit),
            object : ChooseDialogClickCallback {
                override fun onClickButton(button: Int, dialog: Dialog) {
                    if (button == 1) {
                        //点击确认按钮执行的操作
                        exitEditMode()
                    }
                    // The dialog is dismissed for every button, so any other button simply keeps
                    // editing.
                    dialog.dismiss()
                }

            })
        return true
    }

    /**
     * Syncs the animation data before writing, so the file holds the synced animationData.
     */
    internal fun saveBoneAnimationActionToLocalTemp(boneAnimationAction: EditBoneAnimationAction): String {
        BoneAnimationActionUtil.syncBoneAnimationData(boneAnimationAction)
        val persistRepository = AppPersistRepository.get()
        // The file name comes from the action id. For example, id 42 gives bone_action_42.json, so
        // saving the same id again reuses that file and writeText replaces its content.
        val tempFile =
            persistRepository.getTempFile("bone_action_${boneAnimationAction.id}.json")
        val keyPath = tempFile.absolutePath
        tempFile.writeText(boneAnimationAction.animationData)
        // The absolute path is returned for use as the upload's dataPath.
        return keyPath
    }

}
