/*
 * Applies an element's paint attributes to the paint object that matches the active paint mode.
 * Canvas mode is checked first. A paint of the wrong type for the active mode is left unchanged
 * without any error.
 */
package com.alnedex.android.play.stage.core.draw.common

import android.graphics.Paint

import com.alnedex.android.play.stage.core.draw.common.paint.PaintArgUtil
import com.alnedex.android.play.stage.draw.graphics.acceptPaintAttribute
import com.callevex.android.stage.draw.gdx.graphics.GdxPaint

class StageDrawCommonUtil {

    companion object {

        //公用设置paint的操作
        fun setPaintProperty(drawableElement: DrawableElement, paint: Any) {

            // If both modes are on, only the Canvas branch runs.
            if (PaintArgUtil.isModeOn(PaintArgUtil.PAINT_MODE_CANVAS)) {

                if (paint is Paint) {
                    acceptPaintAttribute(paint, drawableElement.paintAttribute)
                }
            } else if (PaintArgUtil.isModeOn(PaintArgUtil.PAINT_MODE_GDX)) {

                if (paint is GdxPaint) {
                    paint.acceptPaintAttribute(drawableElement.paintAttribute)
                }
            }
        }
    }
}
