/*
 * Drives a bone-animation preview on a BoardSurfaceView. Once the view has a size, it sets up a
 * full-size root frame with a solid background, builds a HuoChaiRenElement from bone and skin
 * material, scales it to fit the window and centres it. Call order matters: onViewCreate sets the
 * lateinit view and player, so it must come first. The callback from installBoneElement must
 * succeed before animation or skin choices have an element to act on. boneDesc, skinContentDesc
 * and boneElement are shared state, written from callbacks and background threads. Load failures
 * show a toast on the main thread.
 */
package com.alnedex.android.page.stage.ui.bone.action.preview.view

import android.app.Activity
import com.alnedex.android.basics.appcompat.util.ResourcesUtil
import com.alnedex.android.basics.service.app.thread.ThreadUtil
import com.alnedex.android.basics.service.callback.BaseStatefulCallBack
import com.alnedex.android.basics.service.callback.StatefulCallBack
import com.alnedex.android.basics.ui.tip.ToastActor
import com.alnedex.android.direct.service.api.APIContext
import com.alnedex.android.direct.service.bean.BoneAnimationMaterialElement
import com.alnedex.android.direct.service.bean.BoneMaterialElement
import com.alnedex.android.direct.service.bean.BoneSkinMaterialElement
import com.alnedex.android.page.stage.R
import com.alnedex.android.page.stage.ui.bone.action.preview.view.player.AnimationCyclePlayer
import com.alnedex.android.page.stage.ui.main.helper.StageElementCreateHelper
import com.alnedex.android.page.stage.ui.main.operate.bar.content.action.bone.common.BoneSkinChangeHelper
import com.alnedex.android.page.stage.ui.main.operate.bar.content.action.bone.common.ChangeSkinResult
import com.alnedex.android.page.stage.ui.main.operate.bar.content.action.bone.common.CheckSkinStillUsing
import com.alnedex.android.page.stage.ui.util.bone.animation.BoneAnimationCreateUtil
import com.alnedex.android.page.stage.util.BoneSkinCreateUtil
import com.alnedex.android.play.stage.board.widget.BoardSurfaceView
import com.alnedex.android.play.stage.core.common.draw.window.RootWindow
import com.alnedex.android.play.stage.core.common.util.StageElementUtil
import com.alnedex.android.play.stage.core.draw.common.board.DrawBoard
import com.alnedex.android.play.stage.core.draw.common.element.bone.BoneDesc
import com.alnedex.android.play.stage.core.draw.common.element.bone.BoneDescCreator
import com.alnedex.android.play.stage.core.draw.common.element.bone.animation.animation.BoneAnimationAction
import com.alnedex.android.play.stage.core.draw.common.element.bone.animation.animation.BoneAnimationActionCreator
import com.alnedex.android.play.stage.core.draw.common.element.bone.skin.SkinContentDesc
import com.alnedex.android.play.stage.core.element.color.ColorElement
import com.alnedex.android.play.stage.core.element.frame.FrameElement
import com.alnedex.android.play.stage.core.element.huochairen.HuoChaiRenElement
import com.alnedex.android.play.stage.core.element.util.FrameElementCreateUtil
import com.alnovik.piecesbone.entity.Skeleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.slf4j.LoggerFactory
import kotlin.math.min

/**
 * The activity serves only as the context for toasts and for the skin-change helper.
 */
class BoneAnimationDrawProxy(private val hostActivity: Activity) {
    private lateinit var boardSurfaceView: BoardSurfaceView
    private val rootWindow: RootWindow = RootWindow()

    private var boneDesc: BoneDesc? = null
    private var skinContentDesc: SkinContentDesc? = null

    private lateinit var rootElement: FrameElement
    private var boneElement: HuoChaiRenElement? = null

    private var boneAnimationAction: BoneAnimationAction? = null

    private lateinit var animationCyclePlayer: AnimationCyclePlayer

    /**
     * Both start at 1, so the first element is created at 0.5, 0.5 and the fit divisions never
     * divide by zero. onAllResourceReady replaces them with the skeleton's unscaled size.
     */
    private var sourceWidth = 1f
    private var sourceHeight = 1f

    /**
     * Must run before every other method, since they read the lateinit view and player set here.
     */
    fun onViewCreate(boardSurfaceView: BoardSurfaceView) {
        this.boardSurfaceView = boardSurfaceView

        animationCyclePlayer = AnimationCyclePlayer(boardSurfaceView)
    }

    /**
     * Reads the view's current pixel size for the root window and the DrawBoard limits, so it must
     * run after layout; a width of 0 here would give a zero-size board.
     */
    internal fun installWhenLayoutReady() {
        rootWindow.width = boardSurfaceView.width.toFloat()
        rootWindow.height = boardSurfaceView.height.toFloat()

        DrawBoard.setElementMaxValue(rootWindow.width, rootWindow.height)
        DrawBoard.setCanvasDrawValue(rootWindow.width, rootWindow.height)

        rootElement = FrameElementCreateUtil.createFrameElementWithWindow(
            boardSurfaceView.width.toFloat(), boardSurfaceView.height.toFloat()
        )
        rootElement.run {
            startTime = 0
            endTime = 100000
        }
        //绘制的根节点
        boardSurfaceView.controller().setRootElement(rootElement)

        // A colour element marked as background fills the board behind the bone element.
        ColorElement().also {
            it.color = "#ff48465C"

            StageElementUtil.toBackground(it)
            boardSurfaceView.controller().addElement(it)
        }

        logger.info("install w:${rootWindow.width},h:${rootWindow.height}")
    }

    /**
     * 安装骨骼数据
     *
     * @param boneMaterialElement       骨骼数据
     * @param skinMaterialElement      皮肤数据
     *
     * @return ok or fail
     */
    fun installBoneElement(
        boneMaterialElement: BoneMaterialElement, skinMaterialElement: BoneSkinMaterialElement
    ): StatefulCallBack<String> {
        // Nothing happens until the caller executes the returned callback. Success is reported as
        // "ok" from onAllResourceReady, and failures are reported on the executing thread.
        return object : BaseStatefulCallBack<String>() {
            /**
             * Spins without sleeping until the view reports a width, so this must be executed off
             * the thread that lays the view out, or it never ends.
             */
            override fun execute() {
                //确保boardSurfaceView在拿到宽高后再安装元素
                while (boardSurfaceView.width <= 0) {
                    continue
                }

                installWhenLayoutReady()

                // The bone descriptor is built before skin parsing, so it already exists when the
                // skin success path calls onAllResourceReady.
                this@BoneAnimationDrawProxy.boneDesc = BoneDescCreator.createBoneDesc(
                    boneMaterialElement.id.toLong(), boneMaterialElement.name, boneMaterialElement.value
                )

                BoneSkinCreateUtil //
                    .createSkinContentByMaterial(skinMaterialElement) //
                    .onSuccess { skinContentDescParam: SkinContentDesc ->
                        this@BoneAnimationDrawProxy.skinContentDesc = skinContentDescParam

                        onAllResourceReady(this)
                    } //
                    .onFail { integer: Int, s: String ->
                        invokeFailThisThread(integer, s)
                        // On a skin parse failure the callback fails with the parser's code and
                        // message, and a toast is posted on the main dispatcher.
                        GlobalScope.launch(Dispatchers.Main) {
                            ToastActor.tip(
                                hostActivity, ResourcesUtil.getString(R.string.skin_parse_fail)
                            )
                        }
                    } //
                    .execute()
            }
        }
    }


    /**
     * Returns at once while no bone element exists. Otherwise it fetches animation data by the
     * material's value, builds an action against the element's skeleton in a background coroutine
     * and hands it to the cycle player.
     */
    fun onAnimationChoose(animationMaterialElement: BoneAnimationMaterialElement) {
        val boneElementNotNull = boneElement ?: return
        APIContext.boneAnimation() //
            .getBoneAnimationData(animationMaterialElement.value) //
            .onSuccess { animationDataContent: String ->
                GlobalScope.launch {
                    boneAnimationAction = BoneAnimationCreateUtil //
                        .bindTo(animationMaterialElement, BoneAnimationActionCreator(), animationDataContent) //
                        .buildAndInstall(boneElementNotNull.requestHelper().querySkeleton())

                    // The shared field is read back into a local, so playback skips when no action
                    // was stored.
                    val action = boneAnimationAction ?: return@launch

                    animationCyclePlayer.playFor(boneElementNotNull, action)
                }
            } //
            .onFail { _: Int, _: String ->
                GlobalScope.launch(Dispatchers.Main) {
                    // A failed fetch only shows a toast; the current animation is left as it was.
                    ToastActor.tip(
                        hostActivity, ResourcesUtil.getString(R.string.action_load_fail)
                    )
                }
            } //
            .execute()
    }

    /**
     * Parses the chosen skin material; success goes on to onChangeSkin, failure shows a toast.
     */
    fun onSkinChoose(skinMaterialElement: BoneSkinMaterialElement) {
        BoneSkinCreateUtil //
            .createSkinContentByMaterial(skinMaterialElement) //
            .onSuccess { skinContent: SkinContentDesc -> onChangeSkin(skinContent) } //
            .onFail { _: Int, _: String ->
                GlobalScope.launch(Dispatchers.Main) {
                    ToastActor.tip(
                        hostActivity, ResourcesUtil.getString(R.string.skin_parse_fail)
                    )
                }
            } //
            .execute()
    }

    /**
     * The field is set before the background work, so the still-using check compares against the
     * newest choice. Example: choose skin A, then B before A finishes applying; current.id is now
     * B's, so check(A) returns false.
     */
    private fun onChangeSkin(skinContentDescParam: SkinContentDesc) {
        skinContentDesc = skinContentDescParam

        ThreadUtil.execOnIo {
            val element = boneElement ?: return@execOnIo

            // The player is stopped before the swap and restarted only after a successful change.
            animationCyclePlayer.stop()

            val changeResult: ChangeSkinResult = BoneSkinChangeHelper //
                .changeSkinBySkinContentDesc( //
                    element, skinContentDescParam, object : CheckSkinStillUsing {
                        override fun check(skinContentDescForCheck: SkinContentDesc): Boolean {
                            val current = skinContentDesc ?: return false
                            return skinContentDescForCheck.id == current.id
                        }
                    }, hostActivity
                )

            // Back on the UI thread: success replays the player's last action if there is one,
            // USER_CANCEL stays silent, and any other result shows a toast.
            ThreadUtil.runOnUi {
                if (changeResult == ChangeSkinResult.CHANGE_SKIN_SUCCESS) {
                    animationCyclePlayer.lastBoneAnimationAction?.let {
                        animationCyclePlayer.playFor(element, it)
                    }
                } else if (changeResult != ChangeSkinResult.USER_CANCEL) {
                    ToastActor.tipDefault(hostActivity, ResourcesUtil.getString(R.string.skin_parse_fail))
                }
            }
        }
    }

    /**
     * If either descriptor is missing, it returns without reporting success or failure to the
     * callback.
     */
    internal fun onAllResourceReady(statefulCallBack: BaseStatefulCallBack<String>) {
        val boneDescNotNull = boneDesc ?: return

        val skinContentDescNotNull = skinContentDesc ?: return

        StageElementCreateHelper //
            .createHuoChaiRenElementWithParent( //
                sourceWidth / 2,   //
                sourceHeight / 2,  //
                boneDescNotNull,        //
                skinContentDescNotNull, //
                null,//
                rootElement
            ) //
            .onSuccess { huoChaiRenElement: HuoChaiRenElement ->
                boardSurfaceView.controller().addElement(huoChaiRenElement)

                // The skeleton's size is divided by its scale to get the unscaled size. Example:
                // width 300 at scaleX 1.5 gives sourceWidth 200.
                val skeleton = huoChaiRenElement.requestHelper().querySkeleton()
                val skeletonScaleX = skeleton.scaleX
                val skeletonScaleY = skeleton.scaleY
                val w = skeleton.width / skeletonScaleX
                val h = skeleton.height / skeletonScaleY
                sourceWidth = w
                sourceHeight = h
                // computeScaleResult reads sourceWidth and sourceHeight, so they must be assigned
                // just above. Example: window 1080x1920 and source 200x400 give min(4.65, 5.1) /
                // 1.2 = 3.875, for a display size of 775x1550.
                val scale = computeScaleResult(skeleton, rootWindow)
                // 此处 sourceWidth/sourceHeight 为元素自身的原始尺寸
                huoChaiRenElement.run {
                    displayWidth = sourceWidth * scale
                    displayHeight = sourceHeight * scale
                }

                // Centres the element horizontally and centres its display height vertically, then
                // shifts it down by 20.
                huoChaiRenElement.requestHelper().boneController.moveTo( //
                    rootWindow.width / 2, //
                    (rootWindow.height - huoChaiRenElement.displayHeight) / 2 + 20
                )
                // Runs after the size and position changes, so the draw helper works from the
                // final values.
                huoChaiRenElement.requestHelper().lowLevelDrawHelper.run {
                    fixScale()
                    fixElementRect()
                }

                boardSurfaceView.controller().refreshDraw()

                // Set only once the element is placed, so animation and skin choices stay no-ops
                // until this point.
                boneElement = huoChaiRenElement

                statefulCallBack.invokeSuccessThisThread("ok")
            } //
            .onFail { integer: Int, s: String ->
                statefulCallBack.invokeFailThisThread(integer, s)
            } //
            .execute()
    }

    /**
     * Fits the unscaled size into the window less 60 on each axis, then scales and moves the
     * skeleton itself without the 1.2 reduction.
     */
    private fun acceptSkeletonDisplay(skeleton: Skeleton, rootWindow: RootWindow) {
        //设置骨骼预览的宽度，
        val scale: Float =
            min(
                (rootWindow.height - 60) / sourceHeight, (rootWindow.width - 60) / sourceWidth
            )
        val h = sourceHeight * scale
        skeleton.scale(scale, scale)
        skeleton.moveTo(rootWindow.width / 2, (rootWindow.height - h) / 2 + 20)
    }

    /**
     * Takes the smaller of the height and width ratios so both sides fit inside the window less
     * 60, then divides by 1.2 to leave extra room.
     */
    internal fun computeScaleResult(skeleton: Skeleton, rootWindow: RootWindow): Float {
        return min(
            (rootWindow.height - 60) / sourceHeight, (rootWindow.width - 60) / sourceWidth
        ).div(1.2f)
    }

    fun onDestroy() {
    }

    /**
     * Releases the cycle player; it must run while the player is initialised.
     */
    fun prepareDestroy() {
        animationCyclePlayer.onDestroy()
    }

    companion object {
        private val logger = LoggerFactory.getLogger(BoneAnimationDrawProxy::class.java)
    }
}
