/*
 * Resizes a DrawableElement in place by rewriting its display size, and sometimes its position,
 * with height always taken from the source size so the aspect ratio follows the source. Scale is
 * never stored: each call derives it from displayWidth divided by sourceWidth. The first scheme
 * adds a width delta, with MIN_WIDTH as the floor. The second multiplies the current scale by a
 * factor, and when the reference point lies inside the element it also moves left/top so that
 * point stays fixed.
 */
package com.alnedex.android.play.stage.core.draw.common.event

import com.alnedex.android.play.stage.core.draw.common.DrawableElement
import com.alnedex.android.play.stage.core.draw.common.util.measure.PointMeasureUtil
import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * @ClassName ElementScaleOperator
 * @Description 元素缩放处理器
 */
object ElementScaleOperator {
    private val logger: Logger = LoggerFactory.getLogger(ElementScaleOperator::class.java)
    /**
     * Floor for displayWidth in the width-delta scheme; e.g. width 30 with offset -15 gives 15,
     * which is raised to 20.
     */
    const val MIN_WIDTH = 20f

    /************** 方式1: 以宽度的增量来衡量操作 ************/
    /**
     * 缩放一个元素:
     * 以宽度的增量来衡量操作, 宽度不小于 MIN_WIDTH
     */
    fun scaleElement(drawableElement: DrawableElement, scaleOffset: Float) {
        val testWidth = drawableElement.displayWidth + scaleOffset
        logger.info("scaleElement testWidth:$testWidth")
        // A result equal to the floor also takes this branch, and both branches recompute height
        // from the source ratio; e.g. source 200x100 at width 20 gives height 10.
        if (testWidth <= MIN_WIDTH) {
            logger.info("scaleElement not execute for width to min")
            drawableElement.displayWidth = MIN_WIDTH
            drawableElement.displayHeight =
                    drawableElement.sourceHeight * (drawableElement.displayWidth / drawableElement.sourceWidth)
        } else {
            drawableElement.displayWidth = testWidth
            drawableElement.displayHeight =
                    drawableElement.sourceHeight * (drawableElement.displayWidth / drawableElement.sourceWidth)
        }
    }

    /**
     * For example, display width 50 over source width 200 gives 0.25.
     */
    fun computeScaleRate(drawableElement: DrawableElement): Float {
        val currentScale =
            drawableElement.displayWidth / drawableElement.sourceWidth
        return currentScale
    }

    /************方式2: 以给定的参考点去放大 *************/
    fun scaleElement(
        drawableElement: DrawableElement,
        px: Float,
        py: Float,
        scaleFactor: Float
    ) {
        val oldLeft = drawableElement.left
        val oldTop = drawableElement.top
        // The hit test uses the bounds from before scaling.
        if (PointMeasureUtil.isPointFInRect(
                oldLeft,
                oldTop,
                oldLeft + drawableElement.displayWidth,
                oldTop + drawableElement.displayHeight,
                px,
                py
            )
        ) {
            val currentScale =
                drawableElement.displayWidth / drawableElement.sourceWidth
            val finalScale = currentScale * scaleFactor
            // The element edge's distance from the pivot grows by the factor; e.g. left 100, px
            // 150, scale 1, factor 2 gives (100-150)/1*2+150 = 50.
            val retLeft = (oldLeft - px) / currentScale * finalScale + px
            val retTop = (oldTop - py) / currentScale * finalScale + py
            this.setElementPosition(drawableElement, retLeft, retTop)
            this.setElementScale(drawableElement, finalScale)
        } else {
            // With the point outside, left/top stay unchanged, so the element grows from its
            // top-left corner.
            val currentScale =
                drawableElement.displayWidth / drawableElement.sourceWidth
            val finalScale = currentScale * scaleFactor
            this.setElementScale(drawableElement, finalScale)
        }
    }

    fun scaleElementFactor(drawableElement: DrawableElement, scaleFactor: Float) {
        val currentScale =
            drawableElement.displayWidth / drawableElement.sourceWidth
        val finalScale = currentScale * scaleFactor
        this.setElementScale(drawableElement, finalScale)
    }

    /**
     * Width and height share one scale, so any earlier width-only change to the aspect ratio is
     * replaced by the source ratio.
     */
    private fun setElementScale(drawableElement: DrawableElement, finalScale: Float) {
        drawableElement.displayWidth = drawableElement.sourceWidth * finalScale
        drawableElement.displayHeight = drawableElement.sourceHeight * finalScale
    }

    private fun setElementPosition(drawableElement: DrawableElement, left: Float, top: Float) {
        drawableElement.left = left
        drawableElement.top = top
    }
}
