/*
 * Draws a circle whose centre and radius PointRelativeUtil derives from two points.
 */
package com.alnedex.android.play.stage.draw.shape.impl

import android.graphics.Canvas
import android.graphics.Paint

import com.alnedex.android.play.stage.core.draw.common.util.PointRelativeUtil
import com.callevex.android.stage.common.graphics.TimedPoint

class CirclePainter {
	companion object {

		fun drawCircle(pointList: List<TimedPoint>, canvas: Canvas, paint: Paint) {
			// Only checked when JVM assertions are on; otherwise fewer than two points throw at
			// indexing and extras are ignored.
			assert(pointList.size == 2)

			val p1 = pointList[0]
			val p2 = pointList[1]
			canvas.drawCircle(
				PointRelativeUtil.centerX(p1.point, p2.point),
				PointRelativeUtil.centerY(p1.point, p2.point),
				PointRelativeUtil.radius(p1.point, p2.point),
				paint
			)

		}

	}
}
