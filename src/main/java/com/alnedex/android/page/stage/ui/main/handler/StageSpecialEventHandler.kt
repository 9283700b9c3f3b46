/*
 * Routes taps on special stage materials to their actions: choosing a solid or image background,
 * switching the board into canvas drawing or watch mode, picking a paint color, opening face
 * creation, and adding cut-out or chosen images. It also runs a three-step novice guide.
 * onBoardUserGuideAddBoneElement creates and selects a bone element, onBoardUserGuideAddAction
 * installs and plays a bundled animation on it, and onBoardUserGuideDone runs the final callback.
 * Each step hands control on through its callback. Image actions and the first guide step need the
 * workbench from onWorkBenchReady, and until it is set they do nothing.
 */
package com.alnedex.android.page.stage.ui.main.handler

import android.graphics.Color
import com.alnedex.android.basics.appcompat.util.ResourcesUtil
import com.alnedex.android.basics.ui.tip.ToastActor
import com.alnedex.android.basics.ui.util.ColorPickUtil
import com.alnedex.android.basics.ui.util.ColorUtil
import com.alnedex.android.basics.ui.util.DisplaySizeUtil
import com.alnedex.android.basics.ui.util.ImageChooseUtil
import com.alnedex.android.basics.ui.util.ImageProcessUtil
import com.alnedex.android.direct.service.bean.MaterialElement
import com.alnedex.android.direct.service.bean.TypedMaterialElement
import com.alnedex.android.page.stage.R
import com.alnedex.android.page.stage.material.contract.action.BackgroundMaterialActionSpecialId
import com.alnedex.android.page.stage.material.contract.action.GoodMaterialActionSpecialId
import com.alnedex.android.page.stage.paragraph.StageParagraphManager
import com.alnedex.android.page.stage.ui.main.StageActivity
import com.alnedex.android.page.stage.ui.main.handler.element.bg.BackgroundSource
import com.alnedex.android.page.stage.ui.main.helper.StageElementCreateHelper
import com.alnedex.android.page.stage.ui.main.init.StageDataInitializer
import com.alnedex.android.page.stage.ui.main.operate.bar.StageOperateBarController
import com.alnedex.android.page.stage.ui.main.workbench.StageWorkBench
import com.alnedex.android.play.stage.board.widget.BoardSurfaceView
import com.alnedex.android.play.stage.board.widget.controller.BOARD_ACTION_MODE
import com.alnedex.android.play.stage.core.common.util.StageElementUtil
import com.alnedex.android.play.stage.core.draft.audio.AudioElement
import com.alnedex.android.play.stage.core.draw.huochairen.data.DefaultBoneDataProvider
import com.alnedex.android.play.stage.core.element.color.ColorElement
import com.alnedex.android.play.stage.core.element.huochairen.HuoChaiRenElement
import com.alnedex.android.page.stage.ui.util.bone.animation.BoneAnimationCreateUtil
import com.alnedex.android.direct.service.bean.BoneActionOnApi
import com.alnedex.android.direct.service.bean.convertBoneActionOnApiToBoneAnimationMaterialElement
import com.alnedex.android.direct.service.service.user.UserService
import com.alnedex.android.play.stage.core.draw.common.element.bone.animation.animation.BoneAnimationActionCreator
import com.alnedex.android.play.stage.core.display.listener.StageElementPlayListener
import com.alnedex.android.basics.appcompat.context.ContextHolder
import com.alnedex.android.basics.service.third.json.JsonUtil
import com.brinotia.android.user.novice.guide.data.NoviceDataProvider
import com.callevex.android.library.router.RouterHolder
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * 特殊事件处理器
 * 用于处理各种舞台特殊事件
 */
class StageSpecialEventHandler(
    private val stageActivity: StageActivity,
    internal val boardSurfaceView: BoardSurfaceView,
    private val stageOperateBarController: StageOperateBarController,
    private val paragraphManager: StageParagraphManager,
    private val dataInitializer: StageDataInitializer,
    private val stageEventHandler: StageEventHandler,
) {

    /**
     * roleId and roleName are mutable companion state, so every handler instance shares them. This
     * class only reads them, when the guide creates its bone element.
     */
    companion object {
        private val logger: Logger = LoggerFactory.getLogger(StageSpecialEventHandler::class.java)
        var roleId: Int = -1
        var roleName: String = ""
    }

    /**
     * Null until onWorkBenchReady runs. Every workBench?.also branch is silently skipped while it
     * is null.
     */
    private var workBench: StageWorkBench? = null

    /**
     * 工作台准备就绪
     *
     */
    fun onWorkBenchReady(workBench: StageWorkBench) {
        // A later call replaces the stored bench, so later clicks use the newest one.
        this.workBench = workBench
    }

    /**
     * 让特殊素材响应事件，按素材类型分发处理
     *
     */
    fun onSpecialMaterialClick(materialElement: TypedMaterialElement) {
        // Dispatch compares exact type strings. Any other type, including null, matches no branch
        // and is ignored.
        if (materialElement.type == "bg") {
            onBgSpecialClick(materialElement.element)
        } else if (materialElement.type == "upload") {
            onUploadSpecialClick(materialElement.element)
        } else if (materialElement.type == "good") {
            onGoodSpecialClick(materialElement.element)
        } else if (materialElement.type == "role") {
            onRoleSpecialClick(materialElement.element)
        }
    }

    /**
     * Role materials reach this point but trigger no action.
     */
    private fun onRoleSpecialClick(element: MaterialElement) {
    }

    private fun onBgSpecialClick(element: MaterialElement) {
        // The dialog opens on white. The callback builds a ColorElement and hands it to the
        // background handler, tagged as a user choice.
        if (element.id == BackgroundMaterialActionSpecialId.CHOOSE_COLOR) {
            ColorPickUtil.showPickColorDialog(
                stageActivity,
                ResourcesUtil.getString(R.string.choose_bg_color),
                Color.WHITE,
                {
                    // Opaque ARGB colors are negative Ints, so toLong sign-extends them. For
                    // example, Color.WHITE is -1 and becomes -1L before formatting.
                    val colorString = ColorUtil.colorToString(it.toLong())
                    val colorElement = ColorElement()
                    // The size is taken from the view's current pixel size when the color is
                    // confirmed. It is applied before the color and the background flag so the
                    // element covers the whole board.
                    StageElementUtil.setDisplaySizeByInt(colorElement, boardSurfaceView.width, boardSurfaceView.height)
                    colorElement.changeColor(colorString)
                    StageElementUtil.toBackground(colorElement)
                    stageEventHandler.queryBackgroundHandler().addBackgroundElement(
                        colorElement,
                        BackgroundSource.USER_CHOOSE
                    )
                }
            )
        } else if (element.id == BackgroundMaterialActionSpecialId.CHOOSE_SELF) {
            // The crop target is the requested board size from dataInitializer, not the view's
            // measured size. On success the cropped file path becomes the background and the
            // completion callback is empty. On failure a toast is shown.
            workBench?.also { bench ->
                val size = dataInitializer.intentBoardSize
                ImageProcessUtil.chooseClip(
                    stageActivity,
                    bench.activityResultProcessorManager,
                    size.width.toFloat(),
                    size.height.toFloat(),
                    false,
                    true,
                )
                    .onSuccess {
                        bench.setBackgroundImageElement(it.path, BackgroundSource.USER_CHOOSE) {
                        }
                    }
                    .onFail { _, _ ->
                        ToastActor.tip(
                            stageActivity,
                            ResourcesUtil.getString(R.string.choose_image_fail)
                        )
                    }
                    .execute()
            }
        } else {
            // Any other background id only shows the material's name as a toast.
            ToastActor.tip(stageActivity, element.name)
        }
    }


    /**
     * Upload materials have no action beyond a toast of their name.
     */
    private fun onUploadSpecialClick(element: MaterialElement) {
        ToastActor.tip(stageActivity, element.name)
    }


    private fun onGoodSpecialClick(element: MaterialElement) {
        // Each of the six drawing ids maps to one fixed mode string, and the operate bar
        // controller switches to canvas drawing with that string.
        if (element.id == GoodMaterialActionSpecialId.STATIC_RAW_DRAW) {
            val id = "static_raw_line"
            stageOperateBarController.changeToCanvasDraw(id)
        } else if (element.id == GoodMaterialActionSpecialId.RAW_DRAW) {
            val id = "raw_line"
            stageOperateBarController.changeToCanvasDraw(id)
        } else if (element.id == GoodMaterialActionSpecialId.SHAPE_DRAW_LINE) {
            val id = "shape_line"
            stageOperateBarController.changeToCanvasDraw(id)
        } else if (element.id == GoodMaterialActionSpecialId.SHAPE_DRAW_CIRCLE) {
            val id = "shape_circle"
            stageOperateBarController.changeToCanvasDraw(id)
        } else if (element.id == GoodMaterialActionSpecialId.SHAPE_DRAW_RECTANGLE) {
            val id = "shape_rectangle"
            stageOperateBarController.changeToCanvasDraw(id)
        } else if (element.id == GoodMaterialActionSpecialId.SHAPE_DRAW_TRIANGLE) {
            val id = "shape_triangle"
            stageOperateBarController.changeToCanvasDraw(id)
        } else if (element.id == GoodMaterialActionSpecialId.DRAW_CHOOSE_COLOR) {
            // The paint object is fetched before the dialog opens, and the callback later writes
            // into that same object. Color.parseColor throws IllegalArgumentException if the
            // stored color string cannot be parsed, so the dialog would not open.
            val paint = boardSurfaceView.controller().getCurrentDrawPaintAttribute()
            ColorPickUtil.showPickColorDialog(
                stageActivity,
                ResourcesUtil.getString(R.string.choose_paint_color),
                Color.parseColor(paint.color),
                {
                    val colorString = ColorUtil.colorToString(it.toLong())
                    // 应用到当前激活的画笔
                    paint.color = colorString
                    // The mode is switched to DRAW only after the color is stored, so the next
                    // stroke uses the new color. The toast is shown last.
                    boardSurfaceView.actionController().changeMode(BOARD_ACTION_MODE.DRAW)
                    ToastActor.tip(stageActivity, ResourcesUtil.getString(R.string.paint_liberty))
                }
            )
        } else if (element.id == GoodMaterialActionSpecialId.WATCH) {
            // WATCH returns the operate bar to its normal mode and shows the matching tip.
            stageOperateBarController.changeTo("normal")
            ToastActor.tip(stageActivity, ResourcesUtil.getString(R.string.paint_unliberty))
        } else if (element.id == GoodMaterialActionSpecialId.FACE_CREATE) {
            // Only navigates. No result from the face screen is handled here.
            RouterHolder.ROUTER.go(stageActivity, "/face/create")
        } else if (element.id == GoodMaterialActionSpecialId.CUTOUT_IMAGE) {
            // Cut-out images are requested as a fixed 300dp square, converted to pixels for this
            // device. The resulting uri and path are added to the board with the value 1.
            workBench?.also { bench ->
                ImageProcessUtil.chooseClipCutout(
                    stageActivity,
                    bench.activityResultProcessorManager,
                    DisplaySizeUtil.dp2px(stageActivity.application, 300f),
                    DisplaySizeUtil.dp2px(stageActivity.application, 300f),
                    false,
                )
                    .onSuccess {
                        // 创建本地图片元素并添加到画板
                        bench.createLocalImageElementByUriAndPathAndAddToBoard(
                            it.uri,
                            it.path,
                            1
                        )
                    }
                    .onFail { _, _ ->
                        ToastActor.tip(
                            stageActivity,
                            ResourcesUtil.getString(R.string.choose_image_fail)
                        )
                    }
                    .execute()
            }
        } else if (element.id == GoodMaterialActionSpecialId.CHOOSE_IMAGE) {
            // The gallery choice passes 1 and true to the picker. Unlike the other failure paths,
            // a failure here uses tipDefault. Good ids that match no branch in this chain do
            // nothing.
            workBench?.also { bench ->
                ImageChooseUtil.choose(
                    stageActivity,
                    ResourcesUtil.getString(R.string.choose_property),
                    1,
                    true,
                    bench.activityResultProcessorManager,
                )
                    .onSuccess {
                        // 创建本地图片元素并添加到画板
                        bench.createLocalImageElementByUriAndPathAndAddToBoard(
                            it.uri,
                            it.path,
                            1,
                        )
                    }
                    .onFail { _, _ ->
                        ToastActor.tipDefault(
                            stageActivity,
                            ResourcesUtil.getString(R.string.choose_image_fail)
                        )
                    }
                    .execute()
            }
        }
    }


    /**
     * Guide step one. The element is created asynchronously at the requested board size from the
     * default bone and skin descriptions. On success it is added, named, given a role, selected,
     * and then passed to thenAction. If workBench is null or creation fails, thenAction is never
     * called, and a failure only shows a toast.
     */
    fun onBoardUserGuideAddBoneElement(thenAction: (HuoChaiRenElement) -> Unit) {
        workBench?.also {
            val size = dataInitializer.intentBoardSize
            StageElementCreateHelper.createHuoChaiRenElement(
                size.width.toFloat(),
                size.height.toFloat(),
                DefaultBoneDataProvider.providerBaseBoneDesc(),
                DefaultBoneDataProvider.providerBaseSkinContentDesc(),
            )
                .onSuccess { boneElement ->
                    boardSurfaceView.controller().addElement(boneElement)
                    // The name is set after the element has been added to the board.
                    boneElement.roleName = ResourcesUtil.getString(R.string.a_novice)

                    val audioElement = AudioElement()
                    audioElement.roleId = roleId
                    audioElement.roleName = roleName
                    audioElement.startTime = boneElement.startTime
                    audioElement.endTime = boneElement.endTime

                    // The shared companion role values and the element's time span go to the
                    // paragraph manager. Only the roleId of the result is copied back, so the
                    // element keeps the novice name set above.
                    val handledRole = paragraphManager.handleRoleData(
                        roleId,
                        roleName,
                        boneElement.startTime,
                        boneElement.endTime
                    )
                    boneElement.roleId = handledRole.roleId
                    // The element is selected before thenAction runs, so the next guide step
                    // starts with it selected.
                    boardSurfaceView.actionController().changeSelectElement(boneElement)
                    thenAction(boneElement)
                }
                .onFail { _, _ ->
                    ToastActor.tip(stageActivity, ResourcesUtil.getString(R.string.role_create_fail))
                }
                .execute()
        }
    }

    /**
     * Guide step two. It runs in GlobalScope.launch with no dispatcher, so it runs on
     * Dispatchers.Default, off the main thread. The bundled animation JSON and its content are
     * loaded and parsed. If the parse returns null, the NullPointerException ends the coroutine
     * before anything is installed, and thenAction is never called.
     */
    fun onBoardUserGuideAddAction(boneElement: HuoChaiRenElement, thenAction: () -> Unit) {
        GlobalScope.launch {
            val boneAction: String = NoviceDataProvider.provideBoneAnimationData(ContextHolder.appContext)
            val boneActionContent = NoviceDataProvider.provideBoneAnimationContentData(ContextHolder.appContext)
            val boneActionOnApi =
                JsonUtil.parseObject(boneAction, BoneActionOnApi::class.java)
                    ?: throw NullPointerException()
            val boneAnimationMaterialElement = convertBoneActionOnApiToBoneAnimationMaterialElement(boneActionOnApi)
            // If conversion returns null, the step quietly stops and thenAction is not called.
            if (boneAnimationMaterialElement != null) {
                val serviceUser = UserService.get()
                // The material is stamped with the current user's id before the animation is
                // built.
                boneAnimationMaterialElement.uid = serviceUser.userId

                // The animation controller and the skeleton both come from the element's request
                // helper. The animation is built from the material, a fresh action creator and the
                // content, and is then installed on that skeleton.
                val boneElementRequestHelper = boneElement.requestHelper()
                val boneAnimationController = boneElementRequestHelper.animationController()
                val skeleton = boneElementRequestHelper.querySkeleton()

                val boneAnimationActionCreator = BoneAnimationActionCreator()
                val animation = BoneAnimationCreateUtil.bindTo(
                    boneAnimationMaterialElement,
                    boneAnimationActionCreator,
                    boneActionContent,
                )
                    .buildAndInstall(skeleton)

                // The animation is first staged as a preview. It becomes the active animation only
                // if the controller then reports a preview.
                boneAnimationController.preparePreviewAnimation(animation)
                if (null != boneAnimationController.queryPreviewAnimation()) {
                    boneAnimationController.usePreviewAnimation()
                }
                // The property is copied to a local value so that the posted action and the
                // listener use this reference.
                val boardSurfaceView = boardSurfaceView
                // The flag is set before playback is posted. Nothing in this class resets it
                // afterwards.
                boneElement.avoidTimeRangeCheck = true
                // Playback is deferred through the element's postAction. It runs from the
                // element's start time to start time plus the animation duration. For example, a
                // start of 2000 and a duration of 1500 play from 2000 to 3500.
                boneElement.postAction {
                    val boneStartTime = boneElement.startTime
                    boardSurfaceView.controller().playSpecTime(
                        boneStartTime.toLong(),
                        boneStartTime + boneElement.queryAnimationDuration(),
                        object : StageElementPlayListener {
                            override fun onStageElementPlayStart() {
                            }

                            // When playback ends, the board is set back to real-time drawing and
                            // redrawn, and only then is the next guide step signalled. The start
                            // and time-update callbacks do nothing.
                            override fun onStageElementPlayEnd() {
                                boardSurfaceView.controller().prepareDrawRealTime()
                                boardSurfaceView.controller().refreshDraw()
                                thenAction()
                            }

                            override fun onStageElementPlayTimeUpdate(time: Long) {
                            }
                        },
                    )
                }
            }
        }

    }

    /**
     * Final guide step. It runs the callback synchronously on the caller's thread and changes no
     * state.
     */
    fun onBoardUserGuideDone(thenAction: Runnable) {
        thenAction.run()
    }
}
