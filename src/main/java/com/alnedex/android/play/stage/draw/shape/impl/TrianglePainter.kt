/*
 * Outlines an isosceles triangle from two points with three separate line draws.
 */
package com.alnedex.android.play.stage.draw.shape.impl

import android.graphics.Canvas
import android.graphics.Paint

import com.callevex.android.stage.common.graphics.TimedPoint

class TrianglePainter {
	companion object {

		fun drawTriangle(pointList: List<TimedPoint>, canvas: Canvas, paint: Paint) {
			if (pointList.size != 2) return
			val p1 = pointList[0].point

			val p2 = pointList[1].point
			// Third vertex mirrors p2 across the vertical through p1: p1 (10, 0), p2 (30, 40)
			// gives (-10, 40).
			val x3 = p1.x - (p2.x - p1.x)
			val y3 = p2.y

			canvas.drawLine(
				p1.x,
				p1.y,
				p2.x,
				p2.y,
				paint
			)
			canvas.drawLine(
				p2.x,
				p2.y,
				x3,
				y3,
				paint
			)
			canvas.drawLine(
				x3,
				y3,
				p1.x,
				p1.y,
				paint
			)

		}
	}
}
