/*
 * Applies touch edits to the points of a bone animation path: move, rotate, scale, add and delete.
 * Each handler returns early unless a working element and an animation helper are present. It then
 * posts the edit to the element as a Runnable wrapped by toSafe, and requests a redraw straight
 * after posting. Inside the Runnable, the editor from the helper is fetched again and, for
 * index-based edits, the index is checked again, because the animation may have been removed by
 * the time the action runs.
 */
package com.alnedex.android.play.stage.board.common.state.anim.bone

import com.alnedex.android.play.stage.board.common.state.anim.util.AnimationComputeUtil
import com.alnedex.android.play.stage.core.draw.common.element.bone.animation.animation.BoneAnimationActionAttrUtil
import com.alnedex.android.play.stage.core.draw.common.event.ElementScaleOperator
import com.alnedex.android.play.stage.core.draw.huochairen.util.movement.ActionMovementUtil
import com.syneren.kotlin.lang.toSafe
import org.slf4j.LoggerFactory

internal class BoneActionPathUiHelper : BaseBoneActionPathUiHelper() {

    companion object{
        private val logger = LoggerFactory.getLogger(BoneActionPathUiHelper::class.java)
    }

    /**
     * The index is ignored. The root element is always redrawn at the working element's start
     * time, so every caller gets the same snapshot.
     */
    override fun drawElementAtSnapIndex(index: Int) {
        val workElement = workStageElement ?: return
        val rootElement = boardSurfaceView.controller().getRootElement()
        boardSurfaceView.drawElementAtTime(rootElement, workElement.startTime.toLong())
    }

    override fun onMoveIndex(index: Int, xOffset: Float, yOffset: Float) {
        val workElement = workStageElement ?: return
        val animationHelper = requestAnimationHelper() ?: return
        // The edit runs through postAction rather than inline. Because of this, the helper and
        // editor captured here are only used when the element runs the action.
        workElement.postAction(Runnable{
            val editor = animationHelper.editor()
            if (editor.checkCanControllerOnIndex(index)) {//有可能 animation 被删除了
                val controller = editor.controllerOnIndex(index)
                controller.move(xOffset, yOffset)

                val actionEntity = boneAnimationAction
                // Without an action entity, no speed or duration attributes can be read. The list
                // timing is refit with the default AnimationComputeUtil.SPEED instead.
                if (actionEntity == null) {
                    editor.fixListTime(AnimationComputeUtil.SPEED)
                    return@Runnable
                }
                val supportRound = BoneAnimationActionAttrUtil.supportLoopRound(actionEntity)
                val loopCount = BoneAnimationActionAttrUtil.queryLoopCount(actionEntity)
                val moveSpeed = BoneAnimationActionAttrUtil.queryMoveSpeedInPxPerMillisecond(actionEntity)

                // Paths that support loop rounds retime their points from the action's move speed
                // in px per millisecond. Other paths are refit to the animation's total duration,
                // truncated to Int.
                if (supportRound) {
                    editor.fixListTimeBySpeed(moveSpeed)
                } else {
                    editor.fixListTimeByTime(actionEntity.animation.duration.toInt())
                }
            }
        }.toSafe())
        drawElementAtSnapIndex(index)
    }

    override fun onRotateIndex(index: Int, angleOffset: Float) {
        val workElement = workStageElement ?: return
        val animationHelper = requestAnimationHelper() ?: return

        workElement.postAction(Runnable{
            val editor = animationHelper.editor()
            if (editor.checkCanControllerOnIndex(index)) {//有可能 animation 被删除了
                val controller = editor.controllerOnIndex(index)
                controller.rotate(angleOffset)
            }
        }.toSafe())
        drawElementAtSnapIndex(index)
    }

    override fun onScalePxIndex(index: Int, pxOffset: Float) {
        val workElement = workStageElement ?: return
        val animationHelper = requestAnimationHelper() ?: return

        workElement.postAction(Runnable{
            val editor = animationHelper.editor()
            if (editor.checkCanControllerOnIndex(index)) {//有可能 animation 被删除了
                val controller = editor.controllerOnIndex(index)

                // Pixel scaling changes the element itself first. The resulting scale rate is then
                // read back and applied to both axes of the controller, which keeps the point's
                // scale uniform and in step with the element.
                ElementScaleOperator.scaleElement(workElement, pxOffset)
                val scaleRate = ElementScaleOperator.computeScaleRate(workElement)
                controller.scaleTo(scaleRate, scaleRate)
            }
        }.toSafe())
        drawElementAtSnapIndex(index)
    }

    override fun onScaleFactorIndex(index: Int, scaleFactor: Float) {
        val workElement = workStageElement ?: return
        val animationHelper = requestAnimationHelper() ?: return

        workElement.postAction(Runnable{
            val editor = animationHelper.editor()
            if (editor.checkCanControllerOnIndex(index)) {//有可能 animation 被删除了
                val controller = editor.controllerOnIndex(index)
                // Factor scaling goes only to the controller and leaves the element untouched.
                // Only the resulting X scale is logged.
                controller.scaleByScaleFactor(scaleFactor)

                logger.info("onScaleFactorIndex index:$index, scaleRate:${controller.readScaleX()}")
            }
        }.toSafe())
        drawElementAtSnapIndex(index)
    }

    override fun onAddIndex() {
        val workElement = workStageElement ?: return
        // Adding a point needs the action entity. The new point is generated from its attributes
        // together with the board width and height.
        val actionEntity = boneAnimationAction ?: return
        val animationHelper = requestAnimationHelper() ?: return

        workElement.postAction(Runnable {
            ActionMovementUtil.generateNewPointToList(actionEntity, animationHelper.editor(), boardWidth, boardHeight)
        }.toSafe())
        // The index passed here makes no difference, since drawElementAtSnapIndex ignores it.
        drawElementAtSnapIndex(0)
    }

    override fun onDeleteIndex(index: Int) {
        val workElement = workStageElement ?: return
        val animationHelper = requestAnimationHelper() ?: return
        workElement.postAction(Runnable{
            val editor = animationHelper.editor()
            editor.removeAtIndex(index)
        }.toSafe())
        drawElementAtSnapIndex(0)
    }

    override fun onLeave(x: Float, y: Float) {
        // Leaving does not edit anything. It only forwards the position to the listener, if one is
        // set.
        stateListener?.onUserClickOutPosition(x, y)
    }


}
