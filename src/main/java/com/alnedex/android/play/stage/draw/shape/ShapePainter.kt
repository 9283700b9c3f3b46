/*
 * Draws a shape chosen by name; an unregistered name draws nothing.
 */
package com.alnedex.android.play.stage.draw.shape

import android.graphics.Canvas
import android.graphics.Paint

import com.callevex.android.stage.common.graphics.TimedPoint

class ShapePainter {
	companion object{

		/** 绘制图形*/
		fun drawShape(name: String, pointList: List<TimedPoint>, canvas: Canvas, paint: Paint) {
			// The ?. skips drawing when no painter matches.
			PainterBase.queryPainter(name)?.drawShape(pointList, canvas, paint)

		}
	}
}
