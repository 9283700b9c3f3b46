/*
 * Extends DrawableElement so that, after the base paint setup, the element's paintAttribute is
 * applied to whichever paint type the current PaintArgUtil mode uses.
 */
package com.alnedex.android.play.stage.core.draw

import android.graphics.Paint
import com.alnedex.android.play.stage.core.draw.common.DrawableElement
import com.alnedex.android.play.stage.core.draw.common.paint.PaintArgUtil
import com.alnedex.android.play.stage.draw.graphics.acceptPaintAttribute
import com.callevex.android.stage.draw.gdx.graphics.GdxPaint

open class FacadeDrawableElement : DrawableElement() {
    override fun setPaintProperty(paint: Any) {
        super.setPaintProperty(paint)
        if (PaintArgUtil.isModeOn(PaintArgUtil.PAINT_MODE_CANVAS)) {
            // The paint object must match the active mode or the cast throws ClassCastException;
            // with no mode on, only the base setup applies.
            acceptPaintAttribute(paint as Paint, paintAttribute)
        } else if (PaintArgUtil.isModeOn(PaintArgUtil.PAINT_MODE_GDX)){
            (paint as GdxPaint).acceptPaintAttribute(paintAttribute)
        }
    }
}
