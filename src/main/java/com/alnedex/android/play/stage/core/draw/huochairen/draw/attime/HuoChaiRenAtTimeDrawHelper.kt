/*
 * Draws a stick-figure element at a given time onto a canvas. The public entry points choose an
 * action and a time inside it. Private routines then sync IK state into the skeleton, load
 * animations into the shared play-animation group and apply them. They then update world
 * transforms and let lowLevelDrawHelper draw. The skeleton, group and data proxy all belong to
 * lowLevelDrawHelper and are rewritten on every call. Play mode maps one absolute timeline onto a
 * sequence of actions. Edit mode overlays every snap of one action and adds move-point
 * attachments.
 */
package com.alnedex.android.play.stage.core.draw.huochairen.draw.attime

import android.graphics.Canvas
import android.graphics.Paint

import com.alnedex.android.play.stage.core.common.draw.state.AtTimeDrawState
import com.alnedex.android.play.stage.core.common.element.StageElement
import com.alnedex.android.play.stage.core.draw.attachment.res.CanvasElementOperateDrawables
import com.alnedex.android.play.stage.core.draw.common.element.bone.animation.BoneDirect
import com.alnedex.android.play.stage.core.draw.common.element.bone.animation.animation.BoneAnimationAction
import com.alnedex.android.play.stage.core.draw.common.element.bone.animation.animation.BoneAnimationAttributeValues
import com.alnedex.android.play.stage.core.draw.common.element.bone.caller.PiecesAnimationCaller
import com.alnedex.android.play.stage.core.draw.huochairen.HuoChaiRenLowLevelDrawHelper
import com.alnedex.android.play.stage.core.draw.huochairen.action.movement.HuoChaiRenAnimationHelper
import com.alnedex.android.play.stage.core.draw.huochairen.util.AnimationIkAliveUtil
import com.alnedex.android.play.stage.draw.huochairen.support.BoardSnapCanvasAttachmentDrawHelper
import com.alnovik.piecesbone.entity.PlayAnimation

import org.slf4j.LoggerFactory

/**
 * attachElement is used only for move-point attachments. huoChaiRenAnimationHelper supplies
 * per-action movement and interaction data, and lowLevelDrawHelper owns the skeleton, animation
 * group and action data.
 */
class HuoChaiRenAtTimeDrawHelper(
    private val attachElement: StageElement,
    private val huoChaiRenAnimationHelper: HuoChaiRenAnimationHelper,
    private val lowLevelDrawHelper: HuoChaiRenLowLevelDrawHelper,) {


    /**
     * The state argument is not used. The action is drawn alone, with no vice animations and the
     * default direction, and relativeTime is taken as a time inside that action.
     */
    fun drawAtTimeInPlayModeOnTheAction(
        canvas: Canvas, paint: Paint,
        relativeTime: Int,
        state: AtTimeDrawState,
        action: BoneAnimationAction
    ) {
        drawAtTimeByCanvasWithAnimationAndRelativeTimeForSingle(canvas, paint, relativeTime, action)
    }

    /**
     * Maps the absolute relativeTime onto the stored action list by summing action lengths. For
     * example, with lengths 1000 and 500 and relativeTime 1200, the first action is skipped and
     * the sum becomes 1000. The second action's end, 1500, is past 1200, so it is picked at inner
     * time 200, index 1.
     */
    fun drawAtTimeInPlayMode(
        canvas: Canvas, paint: Paint,
        relativeTime: Int,
        state: AtTimeDrawState,
        viceAnimationList: List<PlayAnimation>
    ) {
        var realAction: BoneAnimationAction? = null
        var realActionTime = 0
        var realActionIdx = 0
        val actionList = lowLevelDrawHelper.boneAnimationDataProxy.queryAnimationActionList()
        if (actionList.isNotEmpty()) {
            var accumulateTime = 0
            loop@for (idx in actionList.indices) {
                val addInAction = actionList[idx]
                // An action's length is the time of its last snap when it has two or more snaps.
                // Otherwise it is the animation duration truncated to Int.
                val actionTime =
                    if (addInAction.snap_list.size >= 2) addInAction.snap_list.last().time else {
                        addInAction.animation.duration.toInt()
                    }
                val accumulateTimeTemp = accumulateTime + actionTime
                //如果超过，就取下一个
                if (relativeTime >= accumulateTimeTemp) {
                    accumulateTime = accumulateTimeTemp
                    continue@loop
                }
                //否则就取当前
                //当前动作的真实时间
                realActionTime = relativeTime - accumulateTime
                realAction = addInAction
                realActionIdx = idx
                break
            }
        }
        // Reached when the list is empty or relativeTime is past the end of every action. In the
        // latter case the last action is used.
        if (realAction == null) {
            //超出全部动作时长时取最后一个动作
            if (actionList.isNotEmpty()) {
                realAction = actionList.last()
                realActionIdx = actionList.lastIndex
            }

            realActionTime = if (realAction == null) {
                0
            } else {
                // With two or more snaps, time is held at the last snap. Otherwise a looping
                // action wraps the whole absolute time: duration 500 and relativeTime 1700 give
                // 200. A non-looping action is held at its duration. The Int modulo needs a
                // duration of at least 1 after toInt.
                if (realAction.snap_list.size >= 2) realAction.snap_list.last().time else {
                    //循环动作
                    if (realAction.animation_support_loop == BoneAnimationAttributeValues.SUPPORT_LOOP_ACCEPT) {
                        relativeTime % realAction.animation.duration.toInt()
                    } else realAction.animation.duration.toInt()
                }
            }
        }
        // No action at all means only the vice animations pose the skeleton.
        if (realAction == null) {
            //完全没有动作，只有副表情
            drawAtTimeByCanvasWithViceAnimationOnly(
                canvas,
                paint,
                relativeTime,
                viceAnimationList
            )
        } else {
            //有动作
            drawAtTimeByCanvasWithAnimationAndRelativeTimeInMainLine(
                canvas,
                paint,
                realActionTime,
                state,
                realAction,
                realActionIdx,
                lowLevelDrawHelper.boneAnimationDataProxy.queryDefaultDirect(),
                relativeTime,
                viceAnimationList
            )
        }
    }


    /**
     * 编辑模式下所见即所得
     */
    fun drawAtTimeInEditMode(canvas: Canvas, paint: Paint, relativeTime: Int, state: AtTimeDrawState,
                             boneAction: BoneAnimationAction, boneActionIndex:Int
    ) {
        // 获取主线
        val snapList = boneAction.snap_list
        // An action with no snaps only logs and draws nothing.
        if (snapList.isEmpty()) {
            logger.error("drawAtTimeInEditMode boneAction.snap_list isEmpty")
        } else {
            var idx = 0;
            // Each snap is posed and drawn over the previous one on the same canvas. The snap time
            // serves both as the action-relative time and as the timestamp, and no vice animations
            // are applied.
            for(snap in snapList) {
                drawAtTimeByCanvasWithAnimationAndRelativeTimeInMainLine(
                    canvas,
                    paint,
                    snap.time,
                    state,
                    boneAction,
                    boneActionIndex,
                    lowLevelDrawHelper.boneAnimationDataProxy.queryDefaultDirect(),
                    snap.time,
                    emptyList()
                )
                idx += 1
                // idx is already 1-based here. Only the first snap is drawn focused,
                // moveActionIndex is the zero-based snap index, and the fifth flag is true only
                // for the first two snaps because MAX_MOVEMENT_POINT_COUNT is 3.
                drawAttachmentForMovePoint(
                    canvas,
                    paint,
                    idx == 1,
                    idx - 1,
                    idx,
                    MAX_MOVEMENT_POINT_COUNT
                )
            }
        }
    }

    /**
     * 动作主线时间为基准
     * 副线时间为绝对时间基准
     */
    private fun drawAtTimeByCanvasWithAnimationAndRelativeTimeInMainLine(
        canvas: Canvas, paint: Paint,
        relativeTime: Int,//主线相对于动作自身的时间,动作如果无主线，就是当前的绝对时间
        state: AtTimeDrawState,
        //易错点！！！！动作的主线是运行在动作自身时间维度的
        boneAction: BoneAnimationAction, boneActionIndex:Int,
        boneDirectByDefault: Int,
        timeStamp: Int,//主线绝对值
        viceAnimationList: List<PlayAnimation>
    ) {
        val skeleton = lowLevelDrawHelper.skeleton
        //先同步状态
        AnimationIkAliveUtil.acceptIkAliveChange(boneAction, skeleton)
        // The index is prepared before requestAnimationHelper is called just below.
        huoChaiRenAnimationHelper.prepareAtIndex(boneActionIndex)

        // The default direction stays unless the change info at relativeTime marks its move
        // direction valid. Then moveToRight picks RIGHT and anything else picks LEFT.
        var boneDirect: Int = boneDirectByDefault

        val animationHelper = huoChaiRenAnimationHelper.requestAnimationHelper()
        if (animationHelper != null) {
            //强制应用一次，然后获取时点
            val changeInfo =
                animationHelper.acceptChangeOnTime(relativeTime)
            if (changeInfo != null) {
                if (changeInfo.moveDirectValid) {
                    boneDirect = if (changeInfo.moveToRight) {
                        BoneDirect.RIGHT
                    } else {
                        BoneDirect.LEFT
                    }
                }
            }
        }

        val animation = boneAction.animation
        // A non-looping action exactly at its duration keeps the full duration and shows its final
        // pose, where modulo would wrap it to 0. With duration 500: non-looping at 500 gives 500,
        // looping at 500 gives 0, and 700 gives 200 either way.
        animation.playTime =
            if (boneAction.animation_support_loop != BoneAnimationAttributeValues.SUPPORT_LOOP_ACCEPT && relativeTime > 0 &&
                relativeTime.compareTo(animation.duration) == 0
            ) animation.duration else relativeTime % animation.duration
        animation.outTimeType = 2
        val playAnimationGroup = lowLevelDrawHelper.animationLowHelper.playAnimationGroup
        //重新组队
        playAnimationGroup.regroupWithHost(animation, viceAnimationList)
        // The last argument is the absolute timeStamp, not relativeTime.
        PiecesAnimationCaller.apply(
            playAnimationGroup, skeleton, 0.0f, true, 0.0f, 1.0f,
            timeStamp.toFloat()
        )
        // World transforms are recomputed after posing so that fixElementRect and the draw read
        // current bone positions.
        skeleton.updateWorldTransform()
        // Only this main-line path refits the element rect before drawing.
        lowLevelDrawHelper.fixElementRect()
        lowLevelDrawHelper.executeDrawAtTime(
            canvas,
            paint,
            relativeTime,
            boneDirect
        )

    }

    //基于一个动作在相对时间点上的绘制
    private fun drawAtTimeByCanvasWithAnimationAndRelativeTimeForSingle(
        canvas: Canvas, paint: Paint,
        relativeTime: Int,
        boneAction: BoneAnimationAction,
    ) {
        val skeleton = lowLevelDrawHelper.skeleton
        //先同步状态
        AnimationIkAliveUtil.acceptIkAliveChange(boneAction, skeleton)

        var animation = boneAction.animation
        // Unlike the main-line path, time always wraps here, even for non-looping actions: with
        // duration 500, time 500 becomes 0.
        animation.playTime = relativeTime.toFloat() % animation.duration
        animation.outTimeType = 2
        val playAnimationGroup =
            lowLevelDrawHelper.animationLowHelper.playAnimationGroup
        //重新组队
        playAnimationGroup.regroupWithHost(animation, EMPTY_ANIMATION_LIST)
        // The same relativeTime is used both as the host play time and as the apply timestamp.
        PiecesAnimationCaller.apply(
            playAnimationGroup, skeleton, 0.0f, true, 0.0f, 1.0f,
            relativeTime.toFloat()
        )
        skeleton.updateWorldTransform()
        lowLevelDrawHelper.executeDrawAtTime(
            canvas,
            paint,
            relativeTime,
            lowLevelDrawHelper.boneAnimationDataProxy.queryDefaultDirect()
        )
    }

    /**
     * 只绘制副表情
     */
    private fun drawAtTimeByCanvasWithViceAnimationOnly(
        canvas: Canvas, paint: Paint,
        relativeTime: Int,
        viceAnimationList: List<PlayAnimation>
    ) {
        val skeleton = lowLevelDrawHelper.skeleton
        val playAnimationGroup =
            lowLevelDrawHelper.animationLowHelper.playAnimationGroup
        //重新组队
        playAnimationGroup.regroupByList(viceAnimationList)
        PiecesAnimationCaller.apply(
            playAnimationGroup, skeleton, 0.0f, true, 0.0f, 1.0f,
            relativeTime.toFloat()
        )
        skeleton.updateWorldTransform()
        lowLevelDrawHelper.executeDrawAtTime(
            canvas,
            paint,
            relativeTime,
            lowLevelDrawHelper.boneAnimationDataProxy.queryDefaultDirect()
        )
    }

    /**
     * 绘制移动点附加信息
     */
    private fun drawAttachmentForMovePoint(canvas: Canvas,
                                           paint: Paint,
                                           focusElement: Boolean,
                                           moveActionIndex: Int,
                                           moveActionCount: Int,
                                           maxActionCount: Int) {
        // Nothing is drawn when the animation helper is absent. The focused flag and its negation
        // go in as two separate arguments.
        val animationHelper = huoChaiRenAnimationHelper.requestAnimationHelper()
        if (animationHelper != null) {
            // 获取交互帮助类
            val eventHelper = animationHelper.queryEventHelper()
            BoardSnapCanvasAttachmentDrawHelper.drawAttachment(attachElement,
                canvas,
                paint,
                focusElement,
                !focusElement,
                moveActionCount < maxActionCount,
                CanvasElementOperateDrawables.queryProvider(),
                eventHelper.queryOperateHelper(),
                moveActionIndex)
        }
    }


    companion object {
        private val logger = LoggerFactory.getLogger(HuoChaiRenAtTimeDrawHelper::class.java)
        /**
         * A single shared empty list, used by the single-action draw in place of vice animations.
         */
        private val EMPTY_ANIMATION_LIST = emptyList<PlayAnimation>()

        /**
         * The point count checked against it in drawAttachmentForMovePoint; edit mode passes it in
         * for every snap.
         */
        const val MAX_MOVEMENT_POINT_COUNT = 3
    }
}
