/*
 * Converts points between the Gdx and Canvas coordinate systems using DrawBoard's current canvas
 * size, so that size must be set first. X passes through unchanged, and Y is reflected about
 * canvasDrawHeight. The mirror variants reflect X about canvasDrawWidth. Each reflection is its
 * own inverse, which is why the to and from forms share one formula.
 */
package com.alnedex.android.play.stage.core.common.util

import com.alnedex.android.play.stage.core.draw.common.board.DrawBoard

class GdxPointUtil {

    companion object {

        /**
         * Gdx坐标系<->Canvas坐标系转换
         */
        fun transGdxPointXToCanvas(x : Float) : Float {
            return x
        }

        fun transGdxPointYToCanvas(y: Float) : Float {
            //以画布实际高度为标准进行镜像转换
            return DrawBoard.canvasDrawHeight - y
        }

        fun transGdxPointYToCanvasWithHeight(y: Float, h: Float) : Float {
            //以画布实际高度为标准进行镜像转换
            return DrawBoard.canvasDrawHeight - y + h
        }

        fun transGdxPointXToMirrorCanvas(x: Float) : Float {
            // For example, a canvasDrawWidth of 1080 maps x 100 to 980.
            return DrawBoard.canvasDrawWidth - x
        }

        fun transCanvasPointXToGdx(x : Float) : Float {
            return x
        }

        fun transCanvasPointYToGdx(y : Float) : Float {
            //以画布实际高度为标准进行镜像转换
            return DrawBoard.canvasDrawHeight - y
        }

        fun transCanvasPointXToGdxMirror(x: Float) : Float {
            return DrawBoard.canvasDrawWidth - x
        }

    }

}
