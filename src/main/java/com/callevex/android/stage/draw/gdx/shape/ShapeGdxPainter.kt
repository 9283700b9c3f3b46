/*
 * Public entry point that draws a named shape by looking up its painter and passing the points,
 * canvas and paint straight through.
 */
package com.callevex.android.stage.draw.gdx.shape

import com.callevex.android.stage.common.graphics.TimedPoint
import com.callevex.android.stage.draw.gdx.graphics.GdxCanvas
import com.callevex.android.stage.draw.gdx.graphics.GdxPaint

class ShapeGdxPainter {

    companion object {

        fun drawShape(
            name: String,
            pointList: MutableList<TimedPoint>,
            canvas: GdxCanvas,
            paint: GdxPaint
        ) {
            // An unknown name draws nothing and raises no error.
            PainterBase.queryPainter(name)?.drawShape(pointList, canvas, paint)
        }
    }

}
