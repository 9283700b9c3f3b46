/*
 * Places a bone-based character element on the board, starting from a bone material. The two
 * public overloads only choose which skin materials to use. Both lead into one private method.
 * That method builds the bone description and loads the skins through chained requests, which
 * start only when `execute()` is called. Once every needed skin is loaded, the element is created.
 * It is then added, linked to role data and selected on the main dispatcher. A background
 * coroutine then fetches the optional blink and default animations and installs them through
 * `postAction`. Skin-load and creation failures show a toast on the main dispatcher.
 */
package com.alnedex.android.page.stage.ui.main.handler.util

import android.app.Activity
import com.alnedex.android.direct.service.api.APIContext
import com.alnedex.android.direct.service.bean.BaseBoneMaterialElement
import com.alnedex.android.direct.service.bean.BoneAnimationMaterialElement
import com.alnedex.android.direct.service.bean.BoneMaterialElement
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
import com.alnedex.android.basics.appcompat.util.ResourcesUtil
import com.alnedex.android.basics.ui.tip.ToastActor
import com.alnedex.android.play.stage.board.widget.BoardSurfaceView
import com.alnedex.android.play.stage.core.draft.audio.AudioElement
import com.alnedex.android.play.stage.core.draw.common.element.bone.BoneDesc
import com.alnedex.android.play.stage.core.draw.common.element.bone.animation.animation.BoneAnimationActionCreator
import com.alnedex.android.play.stage.core.draw.common.element.bone.skin.SkinContentDesc
import com.alnedex.android.play.stage.core.element.huochairen.HuoChaiRenElement
import com.callevex.android.stage.common.graphics.TimeInterval
import com.callevex.android.stage.common.size.BoardSize
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

object BoneElementStageUtil {

    /**
     * Plain bone material: `skin_default` is used as the main skin and no model skin is passed, so
     * only one skin request runs.
     */
    fun addToBoard(
        boneMaterial: BoneMaterialElement,
        stageDataInitializer: StageDataInitializer,
        boardSurfaceView: BoardSurfaceView,
        paragraphManager: StageParagraphManager,
        stageEventHandler: StageEventHandler,
        activity: Activity
    ) {
        addBoneElementToBoard(
            boneMaterial as BaseBoneMaterialElement,
            boneMaterial.skin_default,
            null,
            stageDataInitializer,
            boardSurfaceView,
            paragraphManager,
            stageEventHandler,
            activity
        )
    }

    /**
     * Spec material: `skin_spec` is the main skin and `skin_model` the model skin. If `skin_model`
     * is null, this takes the same single-skin path as the plain overload.
     */
    fun addToBoard(
        boneMaterial: SpecBoneMaterialElement,
        stageDataInitializer: StageDataInitializer,
        boardSurfaceView: BoardSurfaceView,
        paragraphManager: StageParagraphManager,
        stageEventHandler: StageEventHandler,
        activity: Activity
    ) {
        addBoneElementToBoard(
            boneMaterial as BaseBoneMaterialElement,
            boneMaterial.skin_spec,
            boneMaterial.skin_model,
            stageDataInitializer,
            boardSurfaceView,
            paragraphManager,
            stageEventHandler,
            activity
        )
    }

    private fun addBoneElementToBoard(
        boneMaterial: BaseBoneMaterialElement,
        boneSkinMaterial: BoneSkinMaterialElement?,
        modelBoneSkinMaterial: BoneSkinMaterialElement?,
        stageDataInitializer: StageDataInitializer,
        boardSurfaceView: BoardSurfaceView,
        paragraphManager: StageParagraphManager,
        stageEventHandler: StageEventHandler,
        activity: Activity
    ) {
        // The description is built before any skin request so the success callbacks below can
        // capture it.
        val desc = BoneDescUtil.createByMaterial(boneMaterial)
        // A null main skin ends the flow here: nothing is added, an error is logged and a toast is
        // shown.
        if (boneSkinMaterial != null) {
            // The board size is read now, before the asynchronous work, and the callbacks use this
            // captured value.
            val intentBoardSize = stageDataInitializer.intentBoardSize
            // Each request chain registers `onSuccess` and `onFail` first and only starts at the
            // trailing `execute()`.
            BoneSkinCreateUtil.createSkinContentByMaterial(boneSkinMaterial)
                .onSuccess { skinContentDesc ->
                    if (modelBoneSkinMaterial == null) {
                        addBoneElementOnAllResourceReady(
                            desc,
                            skinContentDesc,
                            boneSkinMaterial.animation_default,
                            null,
                            intentBoardSize,
                            boardSurfaceView,
                            paragraphManager,
                            stageEventHandler,
                            activity
                        )
                    } else {
                        // The model skin is requested only after the main skin succeeded, so the
                        // two loads run one after another. A failure in either shows the message
                        // that request reports, and no element is created.
                        BoneSkinCreateUtil.createSkinContentByMaterial(
                            modelBoneSkinMaterial
                        ).onSuccess { modelSkinContentDesc ->
                            addBoneElementOnAllResourceReady(
                                desc,
                                skinContentDesc,
                                boneSkinMaterial.animation_default,
                                modelSkinContentDesc,
                                intentBoardSize,
                                boardSurfaceView,
                                paragraphManager,
                                stageEventHandler,
                                activity
                            )
                        }.onFail { _, message ->
                            GlobalScope.launch(Dispatchers.Main) {
                                // The toast is posted to the main dispatcher with the failure
                                // message from the model-skin request.
                                ToastActor.tip(activity, message)
                            }
                        }.execute()
                    }
                }
                .onFail { _, message ->
                    GlobalScope.launch(Dispatchers.Main) {
                        // Failure of the main skin request. The model skin is never requested in
                        // this case.
                        ToastActor.tip(activity, message)
                    }
                }
                .execute()
        } else {
            // Reached when the chosen overload's skin field was null.
            StageEventHandler.logger.error("bone element type not match")
            GlobalScope.launch(Dispatchers.Main) {
                ToastActor.tip(activity, ResourcesUtil.getString(R.string.role_creation_failed))
            }
        }
    }

    /**
     * Creates the character element sized to the board's width and height as floats. On success it
     * adds and configures the element. Both skin descriptions must already be loaded;
     * `modelSkinContentDesc` may be null. The `animation` argument is the main skin's
     * `animation_default` and may be null.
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
        activity: Activity
    ) {
        StageElementCreateHelper.createHuoChaiRenElement(
            boardRect.width.toFloat(),
            boardRect.height.toFloat(),
            boneDesc,
            skinContentDesc,
            modelSkinContentDesc
        ).onSuccess { huoChaiRenElement: HuoChaiRenElement ->
            GlobalScope.launch(Dispatchers.Main) {
                // Adding, role assignment and selection all run inside one main-dispatcher
                // coroutine, so they happen in this order on the main thread.
                boardSurfaceView.controller().addElement(huoChaiRenElement)
                // The role name comes straight from `StageSpecialEventHandler`. The role id is
                // replaced below by whatever the paragraph manager returns.
                huoChaiRenElement.roleName = StageSpecialEventHandler.roleName
                val audioElement = AudioElement().let {
                    it.roleId = StageSpecialEventHandler.roleId
                    it.roleName = StageSpecialEventHandler.roleName
                    it.startTime = huoChaiRenElement.startTime
                    it.endTime = huoChaiRenElement.endTime
                    huoChaiRenElement
                }
                // `handleRoleData` receives the element's start and end times with the current
                // role, and the element keeps the `roleId` of the returned result.
                huoChaiRenElement.roleId = paragraphManager.handleRoleData(
                    StageSpecialEventHandler.roleId,
                    StageSpecialEventHandler.roleName,
                    huoChaiRenElement.startTime,
                    huoChaiRenElement.endTime
                ).roleId
                // The element is selected only after its role id is set.
                boardSurfaceView.actionController().changeSelectElement(huoChaiRenElement)

                // This launch has no dispatcher, so it runs on `Dispatchers.Default`. It keeps the
                // synchronous animation fetches below off the main thread.
                GlobalScope.launch {
                    // Build the "blink" special action for this bone, if the service has one
                    val blinkAction = StageServiceContext.specialBoneActionService()
                        .querySpecialAction(
                            huoChaiRenElement.queryBoneDesc().id.toInt(),
                            "blink"
                        )
                        ?.let {
                            // The blink action stays null if the service has no "blink" action for
                            // this bone id or if the animation data comes back null. Otherwise it
                            // is built and installed against the element's skeleton.
                            APIContext.boneAnimation().getBoneAnimationDataSync(it.value)
                                ?.let { animationDesc ->
                                    BoneAnimationCreateUtil.bindToForAutoAdd(
                                        it,
                                        BoneAnimationActionCreator(),
                                        animationDesc
                                    ).buildAndInstall(huoChaiRenElement.requestHelper().querySkeleton())
                                }
                        }
                    // Build the skin's default animation, if any
                    val nextDefaultAnimationAction = animation?.let {
                        // The same build path applies to the skin's default animation. A null
                        // `animation` or null animation data leaves `nextDefaultAnimationAction`
                        // null.
                        APIContext.boneAnimation().getBoneAnimationDataSync(it.value)
                            ?.let { animationDesc ->
                                BoneAnimationCreateUtil.bindToForAutoAdd(
                                    animation,
                                    BoneAnimationActionCreator(),
                                    animationDesc
                                ).buildAndInstall(huoChaiRenElement.requestHelper().querySkeleton())
                            }
                    }
                    // Both actions are fully built before this point, and `postAction` hands their
                    // attachment to the element.
                    huoChaiRenElement.postAction {
                        // Blink runs over the whole element duration
                        if (blinkAction != null) {
                            huoChaiRenElement.requestHelper().querySpecialActionHelper()
                                .addSpecialAction(blinkAction)
                            // Blink is switched on for one interval covering the whole element.
                            // For example, a duration of 5000 gives the interval 0 to 5000.
                            huoChaiRenElement.requestHelper().querySpecialActionHelper()
                                .onSpecialTimeChange(
                                    blinkAction.main_type!!,
                                    mutableListOf(
                                        TimeInterval(
                                            0f,
                                            huoChaiRenElement.duration().toFloat()
                                        )
                                    )
                                )
                        }
                        // The default animation is prepared as the preview and then put into use.
                        if (nextDefaultAnimationAction != null) {
                            huoChaiRenElement.requestHelper().animationController()
                                .preparePreviewAnimation(nextDefaultAnimationAction)
                            huoChaiRenElement.requestHelper().animationController()
                                .usePreviewAnimation()
                            // Paragraph time is re-synced only when a default animation was
                            // applied.
                            stageEventHandler.syncParagraphTimeOnChangedElement(huoChaiRenElement)
                        }
                    }
                    // The bottom bar switches to "action_process" on the main dispatcher, whether
                    // or not either action was found.
                    GlobalScope.launch(Dispatchers.Main) {
                        OperateBarInnerEventHandler.changeBottomBar("action_process")
                    }
                }
            }
        }.onFail { _, _ ->
            GlobalScope.launch(Dispatchers.Main) {
                // Creation failure ignores the reported message and shows the fixed
                // role-creation-failed string.
                ToastActor.tip(activity, ResourcesUtil.getString(R.string.role_creation_failed))
            }
        }.execute()
    }
}
