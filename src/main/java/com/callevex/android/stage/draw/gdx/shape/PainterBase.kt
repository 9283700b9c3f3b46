/*
 * Maps shape names to painters and returns the painter for a requested name. The companion fills
 * its map once, on first use, with four anonymous painters. Each forwards the points and paint,
 * plus either the canvas's shape renderer or the whole canvas, to one shape-specific helper. After
 * that, lookups only read the map, so the set of shapes stays at these four.
 */
package com.callevex.android.stage.draw.gdx.shape

import com.callevex.android.stage.common.graphics.TimedPoint
import com.callevex.android.stage.draw.gdx.graphics.GdxCanvas
import com.callevex.android.stage.draw.gdx.graphics.GdxPaint
import com.callevex.android.stage.draw.gdx.shape.impl.CirclePainter
import com.callevex.android.stage.draw.gdx.shape.impl.LinePainter
import com.callevex.android.stage.draw.gdx.shape.impl.RectanglePainter
import com.callevex.android.stage.draw.gdx.shape.impl.TrianglePainter

internal class PainterBase {

    companion object {

        /**
         * Keys match exactly and are case-sensitive, and the linked map keeps the order in which
         * entries were registered.
         */
        private val painterMap = linkedMapOf<String, IShapePainter>()

        init {
            painterMap["line"] = object : IShapePainter {
                override fun drawShape(
                    pointList: MutableList<TimedPoint>,
                    gdxCanvas: GdxCanvas,
                    gdxPaint: GdxPaint
                ) {
                    LinePainter.drawLine(pointList, gdxCanvas.shapeRenderer, gdxPaint)
                }

            }
            painterMap["circle"] = object : IShapePainter {
                override fun drawShape(
                    pointList: MutableList<TimedPoint>,
                    gdxCanvas: GdxCanvas,
                    gdxPaint: GdxPaint
                ) {
                    CirclePainter.drawCircle(pointList, gdxCanvas.shapeRenderer, gdxPaint)
                }
            }

            painterMap["rectangle"] = object : IShapePainter {
                override fun drawShape(
                    pointList: MutableList<TimedPoint>,
                    gdxCanvas: GdxCanvas,
                    gdxPaint: GdxPaint
                ) {
                    // Unlike the other three entries, the rectangle helper receives the whole
                    // canvas rather than its shape renderer.
                    RectanglePainter.drawRectangle(pointList, gdxCanvas, gdxPaint)
                }

            }

            painterMap["triangle"] = object : IShapePainter {
                override fun drawShape(
                    pointList: MutableList<TimedPoint>,
                    gdxCanvas: GdxCanvas,
                    gdxPaint: GdxPaint
                ) {
                    TrianglePainter.drawTriangle(pointList, gdxCanvas.shapeRenderer, gdxPaint)
                }

            }
        }


        /**
         * Returns null for any name not registered above, for example "Circle" or "square".
         */
        fun queryPainter(name: String): IShapePainter? {
            return painterMap[name]
        }
    }

}
