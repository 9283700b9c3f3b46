/*
 * Turns snap-point gestures into edits on the animation path of the element being edited, then
 * asks the board to redraw. Each handler first looks up the working element, its animation element
 * and that element's helper, and returns silently if any of them is missing. The edit itself is
 * handed to the element's postAction and works through the helper's editor; the redraw is
 * requested after the action has been queued. Move, rotate and scale only change anything when the
 * editor accepts the snap index, while add and delete always redraw at index 0.
 */
package com.alnedex.android.play.stage.board.common.state.anim.normal

import com.alnedex.android.play.stage.board.common.state.anim.util.AnimationComputeUtil
import com.alnedex.android.play.stage.core.draw.common.DrawableElement
import com.alnedex.android.play.stage.core.draw.common.event.ElementScaleOperator

class AnimationUiHelper : BaseAnimationUiHelper() {

    /**
     * Draws the root element at the working element's start time. The snap index is not used, so
     * every handler redraws the same frame.
     */
    override fun drawElementAtSnapIndex(snapIndex: Int) {
        val nowElement = workStageElement ?: return
        val rootElement = boardSurfaceView.controller().getRootElement() ?: return
        boardSurfaceView.drawElementAtTime(
            rootElement,
            nowElement.startTime.toLong(),
        )
    }

    override fun onMoveIndex(snapIndex: Int, xOffset: Float, yOffset: Float) {
        val nowElement = workStageElement ?: return
        val nowAnimatorElement = requestAnimationElement() ?: return
        val nowHelper = nowAnimatorElement.requestAnimationHelper() ?: return

        nowElement.postAction {
            val editor = nowHelper.editor()

            // If the editor rejects the index, the gesture changes nothing, but the board is still
            // redrawn below.
            if (editor.checkCanControllerOnIndex(snapIndex)) {
                val controller = editor.controllerOnIndex(snapIndex)

                controller.move(xOffset, yOffset)

                // Only a move reschedules the point times with AnimationComputeUtil.SPEED; rotate
                // and scale leave the times as they are.
                editor.fixListTime(AnimationComputeUtil.SPEED)
            }
        }

        drawElementAtSnapIndex(snapIndex)
    }

    override fun onRotateIndex(snapIndex: Int, angleOffset: Float) {
        val nowElement = workStageElement ?: return
        val nowAnimatorElement = requestAnimationElement() ?: return
        val nowHelper = nowAnimatorElement.requestAnimationHelper() ?: return

        nowElement.postAction {
            val editor = nowHelper.editor()

            if (editor.checkCanControllerOnIndex(snapIndex)) {
                val controller = editor.controllerOnIndex(snapIndex)

                controller.rotate(angleOffset)
            }
        }

        drawElementAtSnapIndex(snapIndex)
    }

    override fun onScalePxIndex(snapIndex: Int, pxOffset: Float) {
        val nowElement = workStageElement ?: return
        val nowAnimatorElement = requestAnimationElement() ?: return
        val nowHelper = nowAnimatorElement.requestAnimationHelper() ?: return

        nowElement.postAction {
            val editor = nowHelper.editor()

            if (editor.checkCanControllerOnIndex(snapIndex)) {
                val controller = editor.controllerOnIndex(snapIndex)

                // The stage element is resized by the pixel offset first. Its resulting scale rate
                // is then read back and given to the controller on both axes, so the point ends up
                // with the element's scale rather than with the raw offset.
                ElementScaleOperator.scaleElement(nowElement, pxOffset)

                val currentScale = ElementScaleOperator.computeScaleRate(nowElement)
                controller.scaleTo(currentScale, currentScale)
            }
        }

        drawElementAtSnapIndex(snapIndex)
    }

    override  fun onScaleFactorIndex(snapIndex: Int, scaleFactor: Float) {
        val nowElement = workStageElement ?: return
        val nowAnimatorElement = requestAnimationElement() ?: return
        val nowHelper = nowAnimatorElement.requestAnimationHelper() ?: return

        nowElement.postAction {
            val editor = nowHelper.editor()

            if (editor.checkCanControllerOnIndex(snapIndex)) {
                val controller = editor.controllerOnIndex(snapIndex)

                // Same order as the pixel path, but the element is scaled by a multiplicative
                // factor instead of an offset.
                ElementScaleOperator.scaleElementFactor(nowElement, scaleFactor)

                val currentScale = ElementScaleOperator.computeScaleRate(nowElement)
                controller.scaleTo(currentScale, currentScale)
            }
        }

        drawElementAtSnapIndex(snapIndex)
    }

    override fun onAddIndex() {
        val nowElement = workStageElement ?: return
        val nowAnimatorElement = requestAnimationElement() ?: return
        val nowHelper = nowAnimatorElement.requestAnimationHelper() ?: return

        nowElement.postAction {
            val editor = nowHelper.editor()
            // Appends a generated point using the board size stored by setEnvironment; both values
            // stay 0 if setEnvironment was never called.
            AnimationComputeUtil.generateNewPointToList(
                editor,
                boardWidth,
                boardHeight,
            )
        }

        drawElementAtSnapIndex(0)
    }

    override fun onDeleteIndex(index: Int) {
        val nowElement = workStageElement ?: return
        val nowAnimatorElement = requestAnimationElement() ?: return
        val nowHelper = nowAnimatorElement.requestAnimationHelper() ?: return

        nowElement.postAction {
            val editor = nowHelper.editor()
            // The index is not range-checked here, so the editor decides what an out-of-range
            // index does.
            editor.removeAtIndex(index)
        }

        drawElementAtSnapIndex(0)
    }

    /**
     * Leaves the element untouched and only reports the coordinates. Nothing happens when no
     * listener is set.
     */
    override fun onLeave(x: Float, y: Float) {
        stateListener?.onUserClickOutPosition(
            x,
            y,
        )
    }
}
