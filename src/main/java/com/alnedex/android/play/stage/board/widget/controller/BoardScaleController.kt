/*
 * Holds the board's zoom state, a scale and a pivot per axis, and converts touch positions and
 * drag distances through ScaleCanvasCoordinatesUtil using that state. Set the intent and view
 * sizes before calling setScale or movePivot, because both clamp the pivot against limits computed
 * from those sizes. The state reaches the drawing surface only when execScale hands it to a
 * BoardSurfaceController; changing it does not update the surface.
 */
package com.alnedex.android.play.stage.board.widget.controller

import com.alnedex.android.play.stage.board.util.ScaleCanvasCoordinatesUtil
import com.callevex.android.stage.common.graphics.SizeF
import org.slf4j.LoggerFactory

class BoardScaleController {
    companion object {
        @JvmStatic
        private val logger = LoggerFactory.getLogger(BoardScaleController::class.java)
    }

    /**
     * x方向的缩放比例
     */
    private var scaleX: Float = 1f

    /**
     * y方向的缩放比例
     */
    private var scaleY: Float = 1f

    /**
     * 中心x的位置，如果已经点超过view的位置，最大移动到view的位置
     */
    private var pivotX: Float = 0f

    /**
     * 中心y的位置，如果已经点超过view的位置，最大移动到view的位置
     */
    private var pivotY: Float = 0f

    /**
     * Content size of the board; together with boardViewSize it sets the upper pivot limit.
     */
    private val boardIntentSize = SizeF()
    fun updateBoardIntentSize(width: Float, height: Float) {
        boardIntentSize.width = width
        boardIntentSize.height = height
    }
    /**
     * On-screen view size; it is subtracted from the scaled content size in the pivot limit.
     */
    private val boardViewSize = SizeF()
    fun updateBoardViewSize(width: Float, height: Float) {
        boardViewSize.width = width
        boardViewSize.height = height
    }

    /**
     * 设置scale，并修正中心点位置
     */
    fun setScale(scaleParamX: Float, scaleParamY: Float, pivotParamX: Float, pivotParamY: Float) {
        scaleX = scaleParamX
        scaleY = scaleParamY
        pivotX = pivotParamX
        pivotY = pivotParamY
        logger.info("setScale scaleX:${scaleX}, scaleY:$scaleY, pivotX:$pivotX, pivotY:$pivotY")
        // Clamping happens after assignment, so the two log lines show the requested pivot and the
        // corrected pivot.
        revisePivot()
        logger.info("setScale after revisePivot scaleX:${scaleX}, scaleY:$scaleY, pivotX:$pivotX, pivotY:$pivotY")
    }

    /**
     * 清空scale，复位到原始大小
     */
    fun clearScale() {
        // Only resets local state; the surface keeps its scale until execScale runs or its own
        // clearScale is called.
        scaleX = 1f
        scaleY = 1f
        pivotX = 0f
        pivotY = 0f
    }

    /**
     * 将缩放操作参数传递给surface view
     */
    fun execScale(surfaceController: BoardSurfaceController) {
        logger.info("execScale")

        // Passes the already clamped pivot, so the surface never receives a pivot outside [0,
        // max].
        surfaceController.scale(scaleX, scaleY, pivotX, pivotY)
    }

    /**
     * 获取原始事件的x位置
     */
    fun getEventXByOriginX(x: Float): Float {
        // Result depends on the current x scale and pivot, so it changes after setScale, movePivot
        // or clearScale.
        return ScaleCanvasCoordinatesUtil.getOriginCanvasX(scaleX, pivotX, x)
    }

    /**
     * 获取原始事件的y位置
     */
    fun getEventYByOriginY(y: Float): Float {
        return ScaleCanvasCoordinatesUtil.getOriginCanvasY(scaleY, pivotY, y)
    }

    /**
     * 获取偏移距离
     */
    fun getEventDistanceXByOriginDistanceX(distanceX: Float): Float {
        // Distances use only the scale, not the pivot, because a translation is independent of the
        // origin.
        return ScaleCanvasCoordinatesUtil.getMoveDistanceX(scaleX, distanceX)
    }
    /**
     * 获取偏移距离
     */
    fun getEventDistanceYByOriginDistanceY(distanceY: Float): Float {
        return ScaleCanvasCoordinatesUtil.getMoveDistanceY(scaleY, distanceY)
    }

    fun movePivotWithOrigin(distanceX: Float, distanceY: Float) {
    }

    /**
     * 移动中心点，并限制在可移动范围内
     */
    fun movePivot(distanceRealX: Float, distanceRealY: Float) {
        // The incoming distance is added as is; callers convert raw drag distances first if they
        // need to.
        var newPivotX = pivotX + distanceRealX
        var newPivotY = pivotY + distanceRealY

        // Limit is (content*scale - view)/(scale - 1). Example: content 1000, view 1000, scale 2
        // gives (2000-1000)/1 = 1000, so a pivot of 900 moved by 200 ends at 1000. At scale 1 the
        // divisor would be zero, so the limit is 0 and the pivot stays at 0.
        val maxPivotX =
            if (scaleX == 1f) {
                0f
            } else {
                (boardIntentSize.width * scaleX - boardViewSize.width) / (scaleX - 1)
            }
        val maxPivotY =
            if (scaleY == 1f) {
                0f
            } else {
                (boardIntentSize.height * scaleY - boardViewSize.height) / (scaleY - 1)
            }
        // The lower bound is tested first, so any pivot at or below zero becomes 0 before the
        // upper limit is checked.
        if (newPivotX <= 0) {
            newPivotX = 0f
        } else if (newPivotX >= maxPivotX) {
            newPivotX = maxPivotX
        }
        if (newPivotY <= 0) {
            newPivotY = 0f
        } else if (newPivotY >= maxPivotY) {
            newPivotY = maxPivotY
        }
        pivotX = newPivotX
        pivotY = newPivotY

    }

    /**
     * Applies the same clamp as movePivot, but to the pivot as set instead of a shifted one.
     */
    private fun revisePivot() {
        var newPivotX = pivotX
        var newPivotY = pivotY

        val maxX =
            if (scaleX == 1f) {
                0f
            } else {
                (boardIntentSize.width * scaleX - boardViewSize.width) / (scaleX - 1)
            }
        val maxY =
            if (scaleY == 1f) {
                0f
            } else {
                (boardIntentSize.height * scaleY - boardViewSize.height) / (scaleY - 1)
            }
        if (newPivotX <= 0) {
            newPivotX = 0f
        } else if (newPivotX >= maxX) {
            newPivotX = maxX
        }
        if (newPivotY <= 0) {
            newPivotY = 0f
        } else if (newPivotY >= maxY) {
            newPivotY = maxY
        }
        pivotX = newPivotX
        pivotY = newPivotY
    }

}
