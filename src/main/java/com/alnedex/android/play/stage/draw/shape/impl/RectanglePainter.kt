/*
 * Draws an axis-aligned rectangle with the first two points as opposite corners, using raw
 * coordinates.
 */
package com.alnedex.android.play.stage.draw.shape.impl

import android.graphics.Canvas
import android.graphics.Paint

import com.callevex.android.stage.common.graphics.TimedPoint

class RectanglePainter {
	companion object {

		fun drawRectangle(pointList: List<TimedPoint>, canvas: Canvas, paint: Paint) {
			// Extra points are ignored; fewer than two draw nothing.
			if (pointList.size >= 2) {
				val p1 = pointList[0]
				val p2 = pointList[1]
				canvas.drawRect(p1.point.x, p1.point.y, p2.point.x, p2.point.y , paint)
			}

		}
	}
}
