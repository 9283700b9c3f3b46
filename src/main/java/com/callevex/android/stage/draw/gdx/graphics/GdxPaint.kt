/*
 * Holds the line width and color used for drawing, filled from a PaintAttribute by parsing its
 * color into packed ARGB and converting its width to a float.
 */
package com.callevex.android.stage.draw.gdx.graphics

import com.badlogic.gdx.graphics.Color
import com.alnedex.android.play.stage.core.draw.common.graphics.PaintAttribute
import com.alnedex.android.play.stage.core.draw.common.util.ColorUtil

class GdxPaint {

    var lineWidth = 0f
    var color = Color()

    fun acceptPaintAttribute(paintAttribute: PaintAttribute) {
        val paintColor = ColorUtil.parseColor(paintAttribute.color)
        Color.argb8888ToColor(this.color, paintColor)
        lineWidth = paintAttribute.width.toFloat()
    }
}
