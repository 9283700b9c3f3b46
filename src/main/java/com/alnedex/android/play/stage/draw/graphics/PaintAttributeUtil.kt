/*
 * Copies every field of a PaintAttribute onto an Android Paint, turning strings into a color and
 * into Style, Align and Cap enum constants; a color string that cannot be parsed, or a name
 * matching no constant, throws IllegalArgumentException.
 */
package com.alnedex.android.play.stage.draw.graphics

import android.graphics.Color
import android.graphics.Paint

import com.alnedex.android.play.stage.core.draw.common.graphics.PaintAttribute

fun acceptPaintAttribute(paint: Paint, paintAttribute: PaintAttribute) {
    paint.color = Color.parseColor(paintAttribute.color)
    paint.strokeWidth = paintAttribute.width.toFloat()
    // Setting color also sets the paint's alpha from the parsed color, so this line must come
    // after it for the attribute's own alpha to take effect.
    paint.alpha = paintAttribute.alpha
    paint.style = Paint.Style.valueOf(paintAttribute.style)
    paint.textSize = paintAttribute.textSize.toFloat()
    paint.textAlign = Paint.Align.valueOf(paintAttribute.textAlign)
    paint.isAntiAlias = paintAttribute.antiAlias
    paint.strokeCap = Paint.Cap.valueOf(paintAttribute.strokeCap)
}
