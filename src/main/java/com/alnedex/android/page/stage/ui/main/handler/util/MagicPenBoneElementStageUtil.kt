/*
 * Builds a skeleton-driven character element from a bone material and places it on the stage
 * board. The public entry passes the material's primary skin and its optional model skin into a
 * private chain. That chain builds a bone descriptor, resolves the skin content (and then the
 * model skin, if present), and creates the element sized to the board. On success, the element
 * gets its role data and is added to the board and selected on the main thread. A background
 * coroutine then fetches a blink special action and the skin's default animation, installs both
 * through the element's postAction, and switches the operate bar. Each failing asynchronous step
 * ends with a toast instead of an element.
 */
package com.alnedex.android.page.stage.ui.main.handler.util

import android.app.Activity

import com.alnedex.android.basics.appcompat.util.ResourcesUtil
import com.alnedex.android.basics.ui.tip.ToastActor
import com.alnedex.android.direct.service.api.APIContext
import com.alnedex.android.direct.service.bean.BaseBoneMaterialElement
import com.alnedex.android.direct.service.bean.BoneAnimationMaterialElement
import com.alnedex.android.direct.service.bean.BoneSkinMaterialElement
import com.alnedex.android.direct.service.bean.SpecBoneMaterialElement
import com.alnedex.android.page.stage.R
import com.alnedex.android.page.stage.paragraph.StageParagraphManager
import com.alnedex.android.page.stage.service.StageServiceContext
import com.alnedex.android.page.stage.ui.main.handler.StageEventHandler
import com.alnedex.android.page.stage.ui.main.handler.StageSpecialEventHandler
import com.alnedex.android.page.stage.ui.main.helper.StageElementCreateHelper
import com.alnedex.android.page.stage.ui.main.init.StageDataInitializer
import com.alnedex.android.page.stage.ui.main.operate.bar.OperateBarInnerEventHandler
import com.alnedex.android.page.stage.ui.util.bone.animation.BoneAnimationCreateUtil
import com.alnedex.android.page.stage.util.BoneDescUtil
import com.alnedex.android.page.stage.util.BoneSkinCreateUtil
import com.alnedex.android.play.stage.board.widget.BoardSurfaceView
import com.alnedex.android.play.stage.core.draft.audio.AudioElement
import com.alnedex.android.play.stage.core.draw.common.element.bone.BoneDesc
import com.alnedex.android.play.stage.core.draw.common.element.bone.animation.animation.BoneAnimationAction
import com.alnedex.android.play.stage.core.draw.common.element.bone.animation.animation.BoneAnimationActionCreator
import com.alnedex.android.play.stage.core.draw.common.element.bone.skin.SkinContentDesc
import com.alnedex.android.play.stage.core.element.huochairen.HuoChaiRenElement
import com.callevex.android.stage.common.graphics.TimeInterval
import com.callevex.android.stage.common.size.BoardSize

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Holds no state of its own: every collaborator is passed in on each call, so one call never
 * affects another.
 */
object MagicPenBoneElementStageUtil {

    /**
     * The material's skin_spec is used as the primary skin and skin_model as the optional model
     * skin. thenAction receives the created element after its role id is set and before it is
     * added to the board.
     */
    fun addToBoard(
            boneMaterial: SpecBoneMaterialElement,
            stageDataInitializer: StageDataInitializer,
            boardSurfaceView: BoardSurfaceView,
            paragraphManager: StageParagraphManager,
            stageEventHandler: StageEventHandler,
            activity: Activity,
            thenAction: (HuoChaiRenElement) -> Unit
    ) {
        addBoneElementToBoard(
                boneMaterial,
                boneMaterial.skin_spec,
                boneMaterial.skin_model,
                stageDataInitializer,
                boardSurfaceView,
                paragraphManager,
                stageEventHandler,
                activity,
                thenAction = thenAction
        )
    }

    /**
     * A primary skin material is required. When it is null, an error is logged, a creation-failed
     * toast is shown and no element is made. The model skin is optional.
     */
    private fun addBoneElementToBoard(
            boneMaterial: BaseBoneMaterialElement,
            boneSkinMaterial: BoneSkinMaterialElement?,
            modelBoneSkinMaterial: BoneSkinMaterialElement?,
            stageDataInitializer: StageDataInitializer,
            boardSurfaceView: BoardSurfaceView,
            paragraphManager: StageParagraphManager,
            stageEventHandler: StageEventHandler,
            activity: Activity,
            thenAction: (HuoChaiRenElement) -> Unit
    ) {
        val boneDesc = BoneDescUtil.createByMaterial(boneMaterial)
        if (boneSkinMaterial != null) {
            // The board size is read here, before the skin requests are executed, and passed down
            // so the element is created with the board's width and height.
            val boardRect: BoardSize = stageDataInitializer.intentBoardSize
            // The request is given success and failure callbacks and then started by the execute
            // call at the end of the chain.
            BoneSkinCreateUtil.createSkinContentByMaterial(boneSkinMaterial)
                    .onSuccess {
                        // Without a model skin, null is passed as the model skin content.
                        if (modelBoneSkinMaterial == null) {
                            addBoneElementOnAllResourceReady(
                                    boneDesc,
                                    it,
                                    boneSkinMaterial.animation_default,
                                    null,
                                    boardRect,
                                    boardSurfaceView,
                                    paragraphManager,
                                    stageEventHandler,
                                    activity,
                                    thenAction
                            )
                        } else {
                            // The model skin request is started only inside the primary skin's
                            // success callback, so both contents are ready before the element is
                            // built. Inside the nested callback, it still refers to the primary
                            // skin content. The default animation always comes from the primary
                            // skin material.
                            BoneSkinCreateUtil.createSkinContentByMaterial(modelBoneSkinMaterial)
                                    .onSuccess { modelSkinContentDesc ->
                                        addBoneElementOnAllResourceReady(
                                                boneDesc,
                                                it,
                                                boneSkinMaterial.animation_default,
                                                modelSkinContentDesc,
                                                boardRect,
                                                boardSurfaceView,
                                                paragraphManager,
                                                stageEventHandler,
                                                activity,
                                                thenAction
                                        )
                                    }.onFail { _, message ->
                                        GlobalScope.launch(Dispatchers.Main) {
                                            // The toast is launched on Dispatchers.Main so the UI
                                            // call runs on the main thread whichever thread
                                            // delivers the failure.
                                            ToastActor.tip(activity, message)
                                        }
                                    }.execute()
                        }
                    }
                    .onFail { _, message ->
                        GlobalScope.launch(Dispatchers.Main) {
                            ToastActor.tip(activity, message)
                        }
                    }
                    .execute()
        } else {
            // This branch is reached only when the primary skin material is null.
            StageEventHandler.logger.error("bone element type not match")
            GlobalScope.launch(Dispatchers.Main) { ToastActor.tip(activity, ResourcesUtil.getString(R.string.role_creation_failed)) }
        }
    }

    /**
     * Creates the element once both skin contents are available. The board width and height are
     * converted to floats for the element's layout.
     */
    private fun addBoneElementOnAllResourceReady(
            boneDesc: BoneDesc,
            skinContentDesc: SkinContentDesc,
            animation: BoneAnimationMaterialElement?,
            modelSkinContentDesc: SkinContentDesc?,
            boardRect: BoardSize,
            boardSurfaceView: BoardSurfaceView,
            paragraphManager: StageParagraphManager,
            stageEventHandler: StageEventHandler,
            activity: Activity,
            thenAction: (HuoChaiRenElement) -> Unit
    ) {
        StageElementCreateHelper.createHuoChaiRenElement(
                boardRect.width.toFloat(),
                boardRect.height.toFloat(),
                boneDesc,
                skinContentDesc,
                modelSkinContentDesc
        )
                .onSuccess {
                    // All role, board and selection changes for the new element run on the main
                    // dispatcher.
                    GlobalScope.launch(Dispatchers.Main) {
                        it.roleName = StageSpecialEventHandler.roleName
                        val audioElement = AudioElement().apply {
                            roleId = StageSpecialEventHandler.roleId
                            roleName = StageSpecialEventHandler.roleName
                            startTime = it.startTime
                            endTime = it.endTime
                        }
                        // Registers the role for the element's time span with the paragraph
                        // manager. The element then takes the role id from the returned result
                        // rather than the id that was passed in.
                        val roleResult = paragraphManager.handleRoleData(
                                StageSpecialEventHandler.roleId,
                                StageSpecialEventHandler.roleName,
                                it.startTime,
                                it.endTime
                        )
                        it.roleId = roleResult.roleId

                        // The callback runs before addElement, so the caller can adjust the
                        // element before it appears on the board.
                        thenAction(it)

                        boardSurfaceView.controller().addElement(it)
                        // Selection is changed only after the element has been added, so the
                        // selected element is always one the board controller knows about.
                        boardSurfaceView.actionController().changeSelectElement(it)

                        // 增加眨眼动画.
                        GlobalScope.launch {
                            // This coroutine runs without a dispatcher argument, so the
                            // synchronous animation fetches below happen off the main thread. The
                            // blink action is looked up by the bone descriptor's id as an Int. A
                            // null result means no blink is installed.
                            val queryAction = it.queryBoneDesc().let { desc ->
                                StageServiceContext.specialBoneActionService().querySpecialAction(
                                        desc.id.toInt(),
                                        "blink"
                                )
                            }
                            // boneAction stays null when no blink action exists or its animation
                            // data cannot be fetched. Otherwise the action is built and installed
                            // against the element's skeleton.
                            val boneAction = queryAction?.let { action ->
                                APIContext.boneAnimation().getBoneAnimationDataSync(action.value)?.let { data ->
                                    BoneAnimationCreateUtil.bindToForAutoAdd(action, BoneAnimationActionCreator(), data)
                                            .buildAndInstall(it.requestHelper().querySkeleton())
                                }
                            }

                            // 默认动作
                            var huoChaiRenDefaultAnimation: BoneAnimationAction? = null
                            // The default animation is built the same way from the skin material's
                            // animation_default. It stays null if that field is null or its data
                            // fetch returns null.
                            animation?.let { action ->
                                APIContext.boneAnimation().getBoneAnimationDataSync(action.value)?.let { data ->
                                    huoChaiRenDefaultAnimation = BoneAnimationCreateUtil.bindToForAutoAdd(action, BoneAnimationActionCreator(), data)
                                            .buildAndInstall(it.requestHelper().querySkeleton())
                                }
                            }

                            // Both results are handed to the element through postAction, which
                            // applies them together in one block.
                            it.postAction {
                                boneAction?.let { action ->
                                    it.requestHelper().querySpecialActionHelper().addSpecialAction(action)
                                    // The blink is scheduled over one interval spanning the
                                    // element's whole duration. For example, a duration of 4000
                                    // gives TimeInterval(0f, 4000f).
                                    it.requestHelper().querySpecialActionHelper()
                                            .onSpecialTimeChange(
                                                    action.main_type!!,
                                                    mutableListOf(
                                                            TimeInterval(0f, it.duration().toFloat())
                                                    )
                                            )
                                }

                                // The default animation is prepared and applied as a preview.
                                // Afterwards the paragraph timing is synced to the changed
                                // element.
                                huoChaiRenDefaultAnimation?.let { action ->
                                    it.requestHelper().animationController().preparePreviewAnimation(action)
                                    it.requestHelper().animationController().usePreviewAnimation()
                                    // 触发时间轴修改.
                                    stageEventHandler.syncParagraphTimeOnChangedElement(it)
                                }
                            }

                            GlobalScope.launch(Dispatchers.Main) {
                                // The bottom bar is switched to "style_process" on the main thread
                                // after the fetches in this coroutine have finished.
                                OperateBarInnerEventHandler.changeBottomBar("style_process")
                            }
                        }

                    }
                }.onFail { _, _ ->
                    GlobalScope.launch(Dispatchers.Main) {
                        // When element creation fails, the user sees the same creation-failed
                        // message as for a missing skin material.
                        ToastActor.tip(activity, ResourcesUtil.getString(R.string.role_creation_failed))
                    }
                }.execute()
    }

}
