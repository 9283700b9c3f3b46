/*
 * Process-wide holder for three separate width and height pairs: the board size, the largest
 * element size and the canvas draw size. Each pair starts at 0f and can be read anywhere. It is
 * written only through its setter, which replaces both values together. @JvmStatic exposes them as
 * static members to Java callers.
 */
package com.alnedex.android.play.stage.core.draw.common.board

import kotlin.jvm.JvmStatic

class DrawBoard {

    companion object {

        // ==================== 画板的尺寸 ===================== begin
        /**
         * bitmap create 使用的尺寸 (pad or phone)
         */
        @JvmStatic
        var width = 0f
            private set
        @JvmStatic
        var height = 0f
            private set
        /**
         * Until this is called, width and height read 0f.
         */
        @JvmStatic
        fun updateSizeInfo(width:Float,height:Float) {
            this.width = width.toFloat()
            this.height = height.toFloat()
        }
        // ==================== 画板的尺寸 ===================== end


        // ==================== 画板的初始尺寸 ===================== begin
        /**
         *  element  size info  根据多个 element 初始化 形成的尺寸
         */
        @JvmStatic
        var maxElementWidth = 0f
            private set
        @JvmStatic
        var maxElementHeight = 0f
            private set
        @JvmStatic
        fun setElementMaxValue( width:Float, height:Float) {
            this.maxElementWidth = width
            this.maxElementHeight = height
        }
        // ==================== 画板的初始尺寸 ===================== end



        // ==================== 画板的播放尺寸 ===================== begin
        /**
         *  element  draw size info  实际用于播放的尺寸
         */
        @JvmStatic
        var  canvasDrawWidth = 0f
            private set
        @JvmStatic
        var  canvasDrawHeight = 0f
            private set
        @JvmStatic
        fun setCanvasDrawValue( width:Float, height:Float) {
            this.canvasDrawWidth = width
            this.canvasDrawHeight = height
        }
        // ==================== 画板的播放尺寸 ===================== end
    }

}
