/*
 * Draws a straight line between the first two points after passing each coordinate through
 * PointRelativeUtil.trans.
 */
package com.alnedex.android.play.stage.draw.shape.impl

import android.graphics.Canvas
import android.graphics.Paint

import com.alnedex.android.play.stage.core.draw.common.util.PointRelativeUtil
import com.callevex.android.stage.common.graphics.TimedPoint

class LinePainter {
	companion object {

		fun drawLine(pointList: List<TimedPoint>, canvas: Canvas, paint: Paint) {
			// Any list not holding exactly two points draws nothing, unlike the circle painter
			// which indexes anyway.
			if (pointList.size != 2) return
			val p1 = pointList[0]
			val p2 = pointList[1]
			canvas.drawLine(
				PointRelativeUtil.trans(p1.point.x, 0f),
				PointRelativeUtil.trans(p1.point.y, 0f),
				PointRelativeUtil.trans(p2.point.x, 0f),
				PointRelativeUtil.trans(p2.point.y, 0f),
				paint
			)

		}
	}
}
