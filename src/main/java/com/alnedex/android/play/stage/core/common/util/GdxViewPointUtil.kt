/*
 * Works like GdxPointUtil, but takes the view size as arguments instead of reading DrawBoard. X is
 * unchanged, and Y is reflected about viewHeight.
 */
package com.alnedex.android.play.stage.core.common.util

class GdxViewPointUtil {

    companion object {

        /**
         * Gdx坐标系<->Android View坐标系转换
         */
        fun transGdxPointXToCanvas(x : Float, viewWidth: Float, viewHeight: Float) : Float {
            return x
        }

        fun transGdxPointYToCanvas(y: Float, viewWidth: Float, viewHeight: Float) : Float {
            //以画布实际高度为标准进行镜像转换
            return viewHeight - y
        }

        fun transCanvasPointXToGdx(x : Float, viewWidth: Float, viewHeight: Float) : Float {
            return x
        }

        fun transCanvasPointYToGdx(y : Float, viewWidth: Float, viewHeight: Float) : Float {
            //以画布实际高度为标准进行镜像转换
            return viewHeight - y
        }

    }

}
