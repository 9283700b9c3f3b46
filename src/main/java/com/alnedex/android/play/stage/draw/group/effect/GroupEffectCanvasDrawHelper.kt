/*
 * Scales a canvas around a pivot so that a group's content is drawn larger or smaller; the scale
 * is applied to the canvas itself rather than to each element. The real-time variant takes a
 * canvas, paint and state but does nothing with them.
 */
package com.alnedex.android.play.stage.draw.group.effect

import android.graphics.Canvas
import android.graphics.Paint

import com.alnedex.android.play.stage.core.common.draw.state.RealtimeDrawState
import com.alnedex.android.play.stage.core.common.element.StageElement
import com.alnedex.android.play.stage.core.draw.common.debug.DrawDebug

import org.slf4j.LoggerFactory

class GroupEffectCanvasDrawHelper(private val attachElement: StageElement) {

    companion object {
        private val logger = LoggerFactory.getLogger(GroupEffectCanvasDrawHelper::class.java)
    }

    /**
     * 通过缩放画布的方式控制组的大小
     */
    fun drawAtTimeByCanvasWithState(canvas: Canvas, scale: Float, px: Float, py: Float) {
        // A factor of exactly 1 would leave the canvas unchanged, so the call returns early and
        // skips both the log and the scale.
        if (scale == 1.0f) {
            return
        }
        if (DrawDebug.debug) {
            logger.info("drawAtTimeByCanvasWithState  scale:$scale, px:$px py:{$py}")
        }
        // The pivot (px, py) stays fixed: with scale 0.5 and pivot (100, 100), a point at (300,
        // 100) is drawn at (200, 100). The transform stays on the canvas for all later draws until
        // the canvas is restored.
        canvas.scale(scale, scale, px, py)
    }

    fun drawRealTimeByCanvasWithState(canvas: Canvas, paint: Paint, state: RealtimeDrawState) {
    }
}
