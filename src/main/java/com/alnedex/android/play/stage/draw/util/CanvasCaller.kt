/*
 * Static helpers that pass line and circle drawing straight to the given Canvas with the given
 * Paint.
 */
package com.alnedex.android.play.stage.draw.util

import android.graphics.Canvas
import android.graphics.Paint

import kotlin.random.Random

import org.slf4j.Logger
import org.slf4j.LoggerFactory

class CanvasCaller {
    companion object {

        private var logger: Logger = LoggerFactory.getLogger(CanvasCaller::class.java)
        private val random = Random(System.currentTimeMillis())


        /**
         * Draws from start point sx, sy to end point ex, ey.
         */
        fun drawLine(canvas: Canvas, what: String, sx: Float, sy: Float, ex: Float, ey: Float, paint: Paint) {
            canvas.drawLine(sx, sy, ex, ey, paint)
        }

        fun drawCircle(canvas: Canvas, what: String, cx: Float, cy: Float, radius: Float, paint: Paint) {
            canvas.drawCircle(cx, cy, radius, paint)
        }
    }
}
