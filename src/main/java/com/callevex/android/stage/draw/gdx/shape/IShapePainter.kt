/*
 * Declares the one drawing contract that every named shape painter implements for a list of timed
 * points.
 */
package com.callevex.android.stage.draw.gdx.shape

import com.callevex.android.stage.common.graphics.TimedPoint
import com.callevex.android.stage.draw.gdx.graphics.GdxCanvas
import com.callevex.android.stage.draw.gdx.graphics.GdxPaint

interface IShapePainter {
    fun drawShape(pointList: MutableList<TimedPoint>, gdxCanvas: GdxCanvas, gdxPaint: GdxPaint)
}
