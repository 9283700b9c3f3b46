/*
 * Runs skeleton-animation previews on the board surface for a HuoChaiRenElement. Each preview puts
 * the element's stateful animation controller into a preview mode, lifts the element's time-range
 * check, and asks the board controller to play a bounded time window. Remote templates are fetched
 * by material value, parsed against the element's skeleton and installed as the preview animation;
 * failures are reported, logged and shown as a toast. The helper is itself a
 * StageElementPlayListener that forwards each event to the wrapped listener and tracks playDoing.
 * previewAllBoneAction registers the helper itself, while the template and animation-list previews
 * register the wrapped listener, so playDoing follows only the former.
 */
package com.alnedex.android.page.stage.ui.main.operate.bar.content.action.bone.action.animation.action.item.preview

import com.alnedex.android.basics.appcompat.util.ResourcesUtil
import com.alnedex.android.basics.service.app.thread.ThreadUtil
import com.alnedex.android.basics.service.util.ThreadExceptionUtil
import com.alnedex.android.basics.ui.tip.ToastActor
import com.alnedex.android.direct.service.api.APIContext
import com.alnedex.android.direct.service.bean.BoneAnimationMaterialElement
import com.alnedex.android.direct.service.bean.RemoteMaterialElement
import com.alnedex.android.page.stage.R
import com.alnedex.android.page.stage.ui.util.bone.animation.BoneAnimationCreateUtil
import com.alnedex.android.play.stage.board.widget.BoardSurfaceView
import com.alnedex.android.play.stage.core.display.listener.StageElementPlayListener
import com.alnedex.android.play.stage.core.draw.common.element.bone.animation.animation.BoneAnimationAction
import com.alnedex.android.play.stage.core.draw.common.element.bone.animation.animation.BoneAnimationActionCreator
import com.alnedex.android.play.stage.core.element.huochairen.HuoChaiRenElement
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.slf4j.LoggerFactory

class ActionItemPreviewHelper(private val stageElementPlayListener: StageElementPlayListener) : StageElementPlayListener {
    companion object {
        private val logger = LoggerFactory.getLogger(ActionItemPreviewHelper::class.java)
    }

    /**
     * Set when previewAllBoneAction or an animation-list preview starts a play, and cleared only
     * by forceQuitPreview.
     */
    var playRequest = false
    /**
     * True between onStageElementPlayStart and onStageElementPlayEnd as received by this helper,
     * so only plays that register the helper move it; forceQuitPreview also clears it.
     */
    var playDoing = false

    /**
     * 预览一下骨骼各个动画全部的效果
     */
    fun previewAllBoneAction(boardSurfaceView: BoardSurfaceView, boneElement: HuoChaiRenElement) {
        // The setup is handed to the element's postAction instead of running inline in this call.
        boneElement.postAction {
            if (boneElement.queryAnimationActionList().isEmpty()) {
                // The check is lifted before playing; forceQuitPreview and onPreviewPathEnd set it
                // back to false.
                boneElement.avoidTimeRangeCheck = true

                val lowLevelDrawHelper = boneElement.requestHelper().lowLevelDrawHelper
                val animationFullDuration = boneElement.requestHelper().boneController.computeAnimationFullDuration()

                // Example: startTime 1000, duration() 500, full duration 3000 gives endTime 4000;
                // an element already 3000 or longer keeps its endTime.
                if (boneElement.duration() < animationFullDuration) {
                    // 把元素加长到动画的播放时长
                    boneElement.endTime = boneElement.startTime + animationFullDuration.toInt()
                }

                // The controller enters all-action preview before playSpecTime so the played
                // window shows that state; endPreviewAllAction in the exit methods undoes it.
                lowLevelDrawHelper.animationLowHelper.statefulController.preparePreviewAllAction()

                playRequest = true
                // With the example numbers the board plays 1000 to 4000, and because the helper is
                // the listener, playDoing follows this play.
                boardSurfaceView.controller().playSpecTime(
                    boneElement.startTime.toLong(),
                    (boneElement.startTime + animationFullDuration).toLong(),
                    this@ActionItemPreviewHelper
                )
            } else {
                // Same steps as the empty-list branch: lift the check, stretch a short element to
                // the full animation, prepare the all-action preview and play the whole span.
                boneElement.avoidTimeRangeCheck = true

                val lowLevelDrawHelper = boneElement.requestHelper().lowLevelDrawHelper
                val animationFullDuration = boneElement.requestHelper().boneController.computeAnimationFullDuration()

                if (boneElement.duration() < animationFullDuration) {
                    // 把元素加长到动画的播放时长
                    boneElement.endTime = boneElement.startTime + animationFullDuration.toInt()
                }

                lowLevelDrawHelper.animationLowHelper.statefulController.preparePreviewAllAction()

                playRequest = true
                boardSurfaceView.controller().playSpecTime(
                    boneElement.startTime.toLong(),
                    (boneElement.startTime + animationFullDuration).toLong(),
                    this@ActionItemPreviewHelper
                )
            }
        }
    }

    /**
     * 预览骨骼的action
     */
    fun previewBoneActionAtTemplate(boardSurfaceView: BoardSurfaceView, boneElement: HuoChaiRenElement, remoteMaterial: RemoteMaterialElement) {
        // The callbacks are chained before execute() starts the request, and both hop onto the
        // Main dispatcher before touching the board or showing a toast.
        APIContext.boneAnimation().getBoneAnimationData(remoteMaterial.value).onSuccess { content ->
            GlobalScope.launch(Dispatchers.Main) {
                previewAnimationByAnimationData(remoteMaterial, boneElement, boardSurfaceView, content)
            }
        }.onFail { errorCode, msg ->
            GlobalScope.launch(Dispatchers.Main) {
                ToastActor.tipDefault(
                    boardSurfaceView.context,
                    ResourcesUtil.getString(R.string.action_template_loading_fail)
                )
            }
        }.execute()
    }

    /*
    * 使用传入的动画数据，预览骨骼/火柴人的action
    * */
    private fun previewAnimationByAnimationData(remoteMaterial: RemoteMaterialElement, boneElement: HuoChaiRenElement, boardSurfaceView: BoardSurfaceView, content: String) {
        // A material that is not a BoneAnimationMaterialElement is ignored with no toast.
        val value = remoteMaterial as? BoneAnimationMaterialElement
        if (value != null) {
            // 内容需要解析，因此可能出错，捕获出错信息并显示异常
            try {
                // The downloaded content is parsed into an action bound to the material and
                // installed on the element's skeleton, then handed to the private overload;
                // because that call is inside the try, its failures also reach the catch.
                previewBoneActionAtTemplate(
                    boardSurfaceView, boneElement,
                    BoneAnimationCreateUtil.bindTo(value, BoneAnimationActionCreator(), content)
                        .buildAndInstall(boneElement.requestHelper().querySkeleton())
                )
            } catch (e: Throwable) {
                // 骨骼动画加载出错，就以模板加载失败的错误进行处理，并上报异常
                val remoteMaterialElement = remoteMaterial
                // Bone and action ids and names are gathered so the report and the log name the
                // exact pair that failed.
                val initBoneType = boneElement.boneDesc.id
                val name = boneElement.boneDesc.name
                val actionId = remoteMaterialElement.id
                val actionName = remoteMaterialElement.name
                // The original throwable is kept as the cause, so the report carries both the ids
                // and the parse error.
                val exception = Exception("bone action load fail, boneId:$initBoneType boneName:$name actionId:$actionId actionName:$actionName", e)
                ThreadExceptionUtil.reportException(exception)
                logger.error(
                    "bone action load fail, boneId:$initBoneType boneName:$name actionId:$actionId actionName:$actionName",
                    e
                )
                // The user sees the same template-loading message as a failed download.
                GlobalScope.launch(Dispatchers.Main) {
                    ToastActor.tipDefault(
                        boardSurfaceView.context,
                        ResourcesUtil.getString(R.string.action_template_loading_fail)
                    )
                }
            }
        }
    }

    /**
     * 使用预览动画内容
     */
    fun usePreviewBoneAnimationAction(boneAnimationMaterialElement: BoneAnimationMaterialElement, boneElement: HuoChaiRenElement) {
        val controller = boneElement.requestHelper().lowLevelDrawHelper.animationLowHelper.statefulController
        // When no preview animation has been prepared there is nothing to apply, so the call only
        // logs.
        if (controller.queryPreviewAnimation() == null) {
            logger.info("useSelectAnimation not accept for preview animation is null")
        } else {
            val editAction = controller.queryPreviewAnimationAction()

            if (editAction != null) {
                // An empty or null main_type makes the preview the play template; otherwise the
                // preview is ended first and the action is added to the special-action list.
                if (editAction.main_type.isNullOrEmpty()) {
                    // 不存在类型，直接变成播放模板
                    controller.usePreviewAnimation()
                } else {
                    // 存在类型，说明是基础动画生成的动画
                    // 需要进入到特殊动画列表中

                    // 停止预览
                    controller.endPreviewAnimation()

                    // 进入到特殊模式的动画中
                    boneElement.requestHelper().querySpecialActionHelper().addSpecialActionFromUser(editAction)
                }
            }

        }
    }

    private fun previewBoneActionAtTemplate(boardSurfaceView: BoardSurfaceView, boneElement: HuoChaiRenElement, boneAnimationAction: BoneAnimationAction) {
        // An action with zero or negative duration would give an empty play window, so only a
        // toast is shown and no preview state is changed.
        if (boneAnimationAction.animation.duration <= 0f) {
            ThreadUtil.runOnUi {
                ToastActor.tip(
                    boardSurfaceView.context,
                    ResourcesUtil.getString(R.string.action_load_fail)
                )
            }
            return
        }

        val huoChaiRenDrawHelper = boneElement.requestHelper()
        val lowLevelDrawHelper = huoChaiRenDrawHelper.lowLevelDrawHelper

        // 特殊处理下，动画放置到内部的替身处
        lowLevelDrawHelper.animationLowHelper.statefulController.preparePreviewAnimation(boneAnimationAction)

        // 必须开启全程预览状态
        boneElement.avoidTimeRangeCheck = true

        // The window is read back from the controller's installed preview, not from the argument;
        // if it is null nothing plays, though the preview and the lifted check stay set.
        val animation = lowLevelDrawHelper.animationLowHelper.statefulController.queryPreviewAnimation()
        if (animation != null) {
            // Example: startTime 500 and preview duration 1200 play 500 to 1700; the wrapped
            // listener is used and playRequest is not set, so playDoing stays unchanged.
            boardSurfaceView.controller().playSpecTime(
                boneElement.startTime.toLong(),
                (boneElement.startTime + animation.duration).toLong(),
                stageElementPlayListener
            )
        }
    }

    /**
     * Clears both flags, stops the board, restores the time-range check and leaves all-action
     * preview, whatever play was running.
     */
    fun forceQuitPreview(boardSurfaceView: BoardSurfaceView, boneElement: HuoChaiRenElement) {
        // 停止播放
        playDoing = false
        playRequest = false

        boardSurfaceView.controller().stop()
        boneElement.avoidTimeRangeCheck = false
        boneElement.requestHelper().lowLevelDrawHelper.animationLowHelper.statefulController.endPreviewAllAction()
    }

    /**
     * Unlike forceQuitPreview this neither stops the board nor clears the flags; it restores the
     * check, leaves all-action preview and redraws in real-time mode.
     */
    fun onPreviewPathEnd(boardSurfaceView: BoardSurfaceView, boneElement: HuoChaiRenElement, setMovementWorking: Boolean) {
        boneElement.avoidTimeRangeCheck = false
        boneElement.requestHelper().lowLevelDrawHelper.animationLowHelper.statefulController.endPreviewAllAction()
        boardSurfaceView.controller().prepareDrawRealTime()
        boardSurfaceView.controller().refreshDraw()
    }

    override fun onStageElementPlayStart() {
        // The flag is updated before forwarding, so the wrapped listener already sees playDoing
        // true.
        playDoing = true
        stageElementPlayListener.onStageElementPlayStart()
    }

    override fun onStageElementPlayTimeUpdate(nowTime: Long) {
        // 播放中

        stageElementPlayListener.onStageElementPlayTimeUpdate(nowTime)
    }

    override fun onStageElementPlayEnd() {
        // 重新抛出当前的播放状态
        playDoing = false
        stageElementPlayListener.onStageElementPlayEnd()
    }

    fun quitPreviewFromTemplateList(boneElement: HuoChaiRenElement) {
        // Ends the template preview without checking it is running and puts the time-range check
        // back.
        boneElement.requestHelper().lowLevelDrawHelper.animationLowHelper.statefulController.endPreviewAnimation()
        boneElement.avoidTimeRangeCheck = false
    }

    /**
     * 如果需要的话，退出预览
     */
    fun quitPreviewFromTemplateListIfPreviewDoing(boneElement: HuoChaiRenElement) {
        val controller = boneElement.requestHelper().lowLevelDrawHelper.animationLowHelper.statefulController
        // Only a running preview is ended, and the time-range check is left as it is.
        if (controller.isPreviewAnimationWorking()) {
            controller.endPreviewAnimation()
        }
    }

    fun previewTheBoneActionInAnimationListWithPath(
        boneElement: HuoChaiRenElement,
        boardSurfaceView: BoardSurfaceView,
        boneAnimationAction: BoneAnimationAction,
        actionIndex: Int,
    ) {
        // 没有使用同步播放，需要自行管理

        val animationLowHelper = boneElement.requestHelper().lowLevelDrawHelper.animationLowHelper
        val statefulController = animationLowHelper.statefulController
        // The window runs from the start of this action to the start of the next, offset by the
        // element start. Example: startTime 200 with index starts 800 and 1500 plays 1000 to 1700.
        val startTime = animationLowHelper.computeStartTimeOfIndex(actionIndex)
        val endTime = animationLowHelper.computeStartTimeOfIndex(actionIndex + 1)
        playRequest = true
        boardSurfaceView.controller().playSpecTime(
            (boneElement.startTime + startTime).toLong(),
            (boneElement.startTime + endTime).toLong(),
            stageElementPlayListener
        )
    }

    fun previewTheBoneActionInAnimationListWithNoPath(
        boneElement: HuoChaiRenElement,
        boardSurfaceView: BoardSurfaceView,
        boneAnimationAction: BoneAnimationAction,
        actionIndex: Int,
    ) {

        // 没有使用同步播放，需要自行管理

        val animationLowHelper = boneElement.requestHelper().lowLevelDrawHelper.animationLowHelper
        val statefulController = animationLowHelper.statefulController
        // Same window as the path variant: action start to next action start, shifted by the
        // element's startTime, played through the wrapped listener.
        val startTime = animationLowHelper.computeStartTimeOfIndex(actionIndex)
        val endTime = animationLowHelper.computeStartTimeOfIndex(actionIndex + 1)
        playRequest = true
        boardSurfaceView.controller().playSpecTime(
            (boneElement.startTime + startTime).toLong(),
            (boneElement.startTime + endTime).toLong(),
            stageElementPlayListener
        )
    }

    fun previewTheSpecialBoneAction(
        boneElement: HuoChaiRenElement,
        boardSurfaceView: BoardSurfaceView,
        action: BoneAnimationAction
    ) {
        // 使用同步播放
        boneElement.postAction {
            // The special animation is prepared before play starts, and the window spans the
            // action's own duration from the element start.
            boneElement.requestHelper().lowLevelDrawHelper.animationLowHelper.statefulController.preparePreviewSpecialAnimation(action)
            boardSurfaceView.controller().playSpecTime(
                boneElement.startTime.toLong(),
                (boneElement.startTime + action.animation.duration).toLong(),
                this
            )
        }
    }
}
