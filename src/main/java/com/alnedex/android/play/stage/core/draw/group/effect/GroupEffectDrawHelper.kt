/*
 * Draws a group effect for an element, centered on a point picked from the element's parent group
 * and scaled by the element's dynamic scale. install must run first to create the canvas effect
 * helper; before that, nothing is drawn. Nothing is drawn on any realtime or Gdx call either,
 * because those overrides are empty. Each timed canvas draw recomputes the center: first a visible
 * child named huo_chai_ren that is not background, else the first visible non-background child,
 * else the parent itself, and a fixed point of (100, 100) when there is no parent. A child counts
 * as visible when its center lies inside the parent's bounds.
 */
package com.alnedex.android.play.stage.core.draw.group.effect

import android.graphics.Canvas
import android.graphics.Paint

import com.alnedex.android.play.stage.core.common.draw.state.AtTimeDrawState
import com.alnedex.android.play.stage.core.common.draw.state.RealtimeDrawState
import com.alnedex.android.play.stage.core.common.element.StageElement
import com.alnedex.android.play.stage.core.common.element.StageElementGroup
import com.alnedex.android.play.stage.core.common.element.StageElementLayerLevelUtil
import com.alnedex.android.play.stage.core.draw.AbstractStatefulElementDrawHelper
import com.alnedex.android.play.stage.core.draw.common.debug.DrawDebug
import com.alnedex.android.play.stage.core.draw.common.element.group.effect.GroupEffectDataProxy
import com.alnedex.android.play.stage.draw.group.effect.GroupEffectCanvasDrawHelper
import com.callevex.android.stage.common.graphics.PointF
import com.callevex.android.stage.draw.gdx.graphics.GdxCanvas
import com.callevex.android.stage.draw.gdx.graphics.GdxPaint

import org.slf4j.LoggerFactory

class GroupEffectDrawHelper(
    private val attachElement: StageElement,
    private val effectDataProxy: GroupEffectDataProxy
) : AbstractStatefulElementDrawHelper() {
    companion object {
        private val logger = LoggerFactory.getLogger(GroupEffectDrawHelper::class.java)
    }

    private var effectCanvasDrawHelper: GroupEffectCanvasDrawHelper? = null


    /**
     * Reused across draws and overwritten by computeDrawAtTimeCenterPosition before each timed
     * draw.
     */
    private val drawAtTimeCenterPosition = PointF()

    override fun drawAtTimeByCanvasWithState(
        canvas: Canvas,
        paint: Paint,
        relativeTime: Int, state: AtTimeDrawState
    ) {
        // The center is recomputed on every timed draw, so children that have moved or been
        // resized take effect on the next frame.
        computeDrawAtTimeCenterPosition()
        val linearAnalogHelper = attachElement.linearAnalogHelper
        // Without a linear analog helper, or when it reports no scale, the effect is drawn at
        // scale 1.
        if (linearAnalogHelper != null && linearAnalogHelper.hasScale()) {
            effectCanvasDrawHelper?.drawAtTimeByCanvasWithState(
                canvas,
                linearAnalogHelper.dynamicScale,
                drawAtTimeCenterPosition.x,
                drawAtTimeCenterPosition.y
            )
        } else {
            effectCanvasDrawHelper?.drawAtTimeByCanvasWithState(
                canvas,
                1f,
                drawAtTimeCenterPosition.x,
                drawAtTimeCenterPosition.y
            )
        }
    }

    private fun computeDrawAtTimeCenterPosition() {
        val element = attachElement.parent
        // With no parent there is nothing to center on, so the fixed point (100, 100) is used.
        if (element == null) {
            drawAtTimeCenterPosition.x = 100f
            drawAtTimeCenterPosition.y = 100f
            if (DrawDebug.debug) {
                logger.info("computeDrawAtTimeCenterPosition parent=null x:" + drawAtTimeCenterPosition.x + ", y:" + drawAtTimeCenterPosition.y)
            }
        } else {
            //先找在屏幕上的火柴人，再找非背景元素，都没有则用父元素
            var paintElement: StageElement
            // A child is picked here only if it passes both the name test and the background test
            // and its center lies within the parent.
            var index = foundElementInScreen(element, {
                it.name == "huo_chai_ren" && !StageElementLayerLevelUtil.isBackgroundElement(
                    it
                )
            })
            if (index != -1) {
                paintElement = element.childList[index]
                if (DrawDebug.debug) {
                    logger.info("computeDrawAtTimeCenterPosition HUO_CHAI_REN ")
                }
            } else {
                index = foundElementInScreen(element, {
                    !StageElementLayerLevelUtil.isBackgroundElement(it)
                })
                if (index != -1) {
                    paintElement = element.childList[index]
                    if (DrawDebug.debug) {
                        logger.info("computeDrawAtTimeCenterPosition good")
                    }
                } else {
                    // When no child qualifies, the parent group's own center is used.
                    paintElement = element
                    if (DrawDebug.debug) {
                        logger.info("computeDrawAtTimeCenterPosition parent ")
                    }
                }
            }
            // The center is left plus half the display width; for example, left 20 and
            // displayWidth 60 give x 50. y is worked out the same way from top and displayHeight.
            drawAtTimeCenterPosition.x = paintElement.left + (paintElement.displayWidth / 2f)
            drawAtTimeCenterPosition.y = paintElement.top + (paintElement.displayHeight / 2f)
            if (DrawDebug.debug) {
                logger.info("computeDrawAtTimeCenterPosition  x:" + drawAtTimeCenterPosition.x + ", y:" + drawAtTimeCenterPosition.y)
            }
        }
    }

    /**
     * Scans children in childList order and returns the index of the first child that passes
     * matches and whose center is inside the group. Returns -1 when none do, which includes an
     * empty list.
     */
    private fun foundElementInScreen(element: StageElementGroup, matches: (StageElement) -> Boolean): Int {
        for ((index, stageElement) in element.childList.withIndex()) {
            val x = stageElement.left + (stageElement.displayWidth / 2f)
            val y = stageElement.top + (stageElement.displayHeight / 2f)
            if (matches(stageElement) && isInScreen(element, x, y)) {
                return index;
            }
        }
        return -1;
    }

    /**
     * Bounds are inclusive and use the group's left, top and display size. With left 0 and
     * displayWidth 100, a center x of exactly 100 still counts as inside.
     */
    private fun isInScreen(element: StageElementGroup, x: Float, y: Float): Boolean {
        return x >= element.left && x <= element.left + element.displayWidth
                && y >= element.top && y <= element.top + element.displayHeight
    }

    /**
     * Creates the only helper that draws anything; calling install again replaces it.
     */
    fun install() {
        effectCanvasDrawHelper = GroupEffectCanvasDrawHelper(attachElement)
    }

    /**
     * The realtime and Gdx paths are empty, so this helper draws only on the timed canvas path.
     */
    override fun drawRealTimeByCanvasWithState(
        canvas: Canvas,
        paint: Paint, state: RealtimeDrawState
    ) {
    }

    override fun drawAtTimeByGdxWithState(
        canvas: GdxCanvas,
        paint: GdxPaint,
        relativeTime: Int, state: AtTimeDrawState
    ) {
    }

    override fun drawRealTimeByGdxWithState(
        canvas: GdxCanvas,
        paint: GdxPaint, state: RealtimeDrawState
    ) {
    }

}
