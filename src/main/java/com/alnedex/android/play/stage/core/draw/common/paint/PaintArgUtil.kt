/*
 * Keeps one process-wide paint mode in the companion object and reads the canvas and paint objects
 * from an argument map by fixed keys.
 */
package com.alnedex.android.play.stage.core.draw.common.paint

/**
 * 画笔模式的参数工具类:
 */
open class PaintArgUtil {
    companion object {
        var PAINT_ARG_CANVAS = "canvas"
            private set
        var PAINT_ARG_PAINT = "paint"
            private set

        @JvmField
        var PAINT_MODE_CANVAS = "canvas"
        @JvmField
        var PAINT_MODE_GDX = "gdx"

        /**
         * 画笔模式: canvas 或 gdx
         */
        private var currentPaintMode: String = PAINT_MODE_CANVAS

        @JvmStatic
        fun getCanvas(paintArg: Map<String, Any>): Any {
            // A missing key throws IllegalStateException with an empty message.
            return paintArg[PAINT_ARG_CANVAS] ?: throw IllegalStateException("".toString())
        }

        @JvmStatic
        fun getPaint(paintArg: Map<String, Any>): Any {
            return paintArg[PAINT_ARG_PAINT] ?: throw IllegalStateException("".toString())
        }

        @JvmStatic
        fun isModeOn(paintMode: String): Boolean {
            return currentPaintMode == paintMode
        }

        @JvmStatic
        fun setPaintMode(paintMode: String) {
            // Any string is accepted, and isModeOn then matches it by string equality.
            currentPaintMode = paintMode
        }
    }
}
