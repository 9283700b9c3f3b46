/*
 * Keeps a registry from shape names to painters, filled once when the companion is first used.
 * Each entry wraps one of the static draw functions in an IShapePainter so callers can pick a
 * shape by string.
 */
package com.alnedex.android.play.stage.draw.shape

import android.graphics.Canvas
import android.graphics.Paint

import com.alnedex.android.play.stage.draw.shape.impl.CirclePainter
import com.alnedex.android.play.stage.draw.shape.impl.LinePainter
import com.alnedex.android.play.stage.draw.shape.impl.RectanglePainter
import com.alnedex.android.play.stage.draw.shape.impl.TrianglePainter
import com.callevex.android.stage.common.graphics.TimedPoint

class PainterBase {
	companion object {
		/**
		 * Written only in the init block; keys are exact, case-sensitive names.
		 */
		private val painterMap: MutableMap<String, IShapePainter> = mutableMapOf()
		/**
		 * Four names are registered: line, circle, rectangle, triangle; any other name makes
		 * queryPainter return null.
		 */
		init {
			painterMap["line"] = object : IShapePainter{
				override fun drawShape(pointList: List<TimedPoint>, canvas: Canvas, paint: Paint) {
					LinePainter.drawLine(pointList , canvas, paint)
				}
			}
			painterMap["circle"] = object : IShapePainter{
				override fun drawShape(pointList: List<TimedPoint>, canvas: Canvas, paint: Paint) {
					CirclePainter.drawCircle(pointList , canvas, paint)
				}
			}
			painterMap["rectangle"] = object : IShapePainter{
				override fun drawShape(pointList: List<TimedPoint>, canvas: Canvas, paint: Paint) {
					RectanglePainter.drawRectangle(pointList , canvas, paint)
				}
			}
			painterMap["triangle"] = object : IShapePainter{
				override fun drawShape(pointList: List<TimedPoint>, canvas: Canvas, paint: Paint) {
					TrianglePainter.drawTriangle(pointList , canvas, paint)
				}
			}
		}

		/** 查询对应图形的绘制器*/
		fun queryPainter(name: String) = painterMap[name]
	}

}
