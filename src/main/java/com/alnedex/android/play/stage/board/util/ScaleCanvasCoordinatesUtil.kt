/*
 * Converts between scaled canvas coordinates and original canvas coordinates. A fixed default
 * scale is exposed through getters. Move distances are unscaled by dividing by the current scale,
 * and points by undoing a scale about a pivot. The element-center helpers supply that pivot: a
 * focusable element's focus point, otherwise x 0 and y at the board height.
 */
package com.alnedex.android.play.stage.board.util

import com.alnedex.android.play.stage.core.common.element.FocusableElement
import com.alnedex.android.play.stage.core.common.element.StageElement
import com.alnedex.android.play.stage.core.draw.common.board.DrawBoard

class ScaleCanvasCoordinatesUtil {

    companion object {

        /**
         * The reciprocal of 0.66666667, about 1.5, used for both axes.
         */
        private val canvasDefaultScaleX = 1/0.66666667f
        private val canvasDefaultScaleY = 1/0.66666667f

        private val canvasDefaultMoveDistanceScaleX = 0.66666667f
        private val canvasDefaultMoveDistanceScaleY = 0.66666667f

        /**
         * 获取画布默认的X坐标的缩放比例
         * @return 画布默认的X坐标的缩放比例
         */
        @JvmStatic
        fun getCanvasDefaultScaleX(): Float {
            return canvasDefaultScaleX
        }

        /**
         * 获取画布默认的Y坐标的缩放比例
         * @return 画布默认的Y坐标的缩放比例
         */
        @JvmStatic
        fun getCanvasDefaultScaleY(): Float {
            return canvasDefaultScaleY
        }

        /**
         * 获取有重心的画布在X轴移动的距离（一般会使用getOriginCanvasX()方法获取到重心的数值）
         * @param scaleX 当前画布缩放的比例
         * @param sourceDistanceX 缩放后的移动距离
         * @return 移动的距离
         */
        @JvmStatic
        fun getMoveDistanceX(
            scaleX: Float, sourceDistanceX: Float
        ): Float {
            // Division undoes the scale: a drag of 30 at scale 1.5 becomes 20 on the unscaled
            // canvas. A scale of 0 gives infinity or NaN.
            return sourceDistanceX / scaleX
        }

        /**
         * 获取有重心的画布在Y轴移动的距离（一般会使用getOriginCanvasY()方法获取到重心的数值）
         * @param scaleY 当前画布缩放的比例
         * @param sourceDistanceY 缩放后的移动距离
         * @return 移动的距离
         */
        @JvmStatic
        fun getMoveDistanceY(
            scaleY: Float, sourceDistanceY: Float
        ): Float {
            return sourceDistanceY / scaleY
        }

        /**
         * 获取Canvas的X坐标的原始值
         * @param scaleX 当前画布缩放的比例
         * @param pivotX 缩放的重心点对应的画布的X坐标的缩放值
         * @param sourceX 被缩放的X坐标点对应的画布缩放值
         * @return 对应画布的原始X坐标值
         */
        @JvmStatic
        fun getOriginCanvasX(
            scaleX: Float,
            pivotX: Float,
            sourceX: Float
        ): Float {
            // Undoes scaling about the pivot. With scale 2, pivot 100 and source 140, the result
            // is (140-100)/2+100 = 120. The pivot always maps to itself.
            return (sourceX - pivotX) / scaleX + pivotX
        }

        /**
         * 获取Canvas的Y坐标的原始值
         * @param scaleY 当前画布缩放的比例
         * @param pivotY 缩放的重心点对应的画布的缩放Y坐标值
         * @param sourceY 被缩放的Y坐标值
         * @return 对应画布的原始Y坐标值
         */
        @JvmStatic
        fun getOriginCanvasY(
            scaleY: Float,
            pivotY: Float,
            sourceY: Float
        ): Float {
            return (sourceY - pivotY) / scaleY + pivotY
        }

        /**
         * Gives the X of the pivot used with getOriginCanvasX for an element.
         */
        @JvmStatic
        fun getElementCenterX(stageElement: StageElement):Float{
            // Only focusable elements expose a focus point, and its integer coordinate is widened
            // to Float.
            if(stageElement is FocusableElement){
                return stageElement.queryFocusPoint().x.toFloat()
            }
            return 0f
        }

        @JvmStatic
        fun getElementCenterY(stageElement: StageElement):Float{
            if(stageElement is FocusableElement){
                return stageElement.queryFocusPoint().y.toFloat()
            }
            // For non-focusable elements, this and the x fallback of 0 put the pivot at the point
            // (0, board height).
            return DrawBoard.height
        }


    }
}
