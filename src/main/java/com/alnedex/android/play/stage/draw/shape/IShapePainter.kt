/*
 * Contract for drawing one shape from its points onto a canvas with a given paint.
 */
package com.alnedex.android.play.stage.draw.shape

import android.graphics.Canvas
import android.graphics.Paint

import com.callevex.android.stage.common.graphics.TimedPoint

interface IShapePainter{

	/** 图形的绘制*/
	fun drawShape(pointList: List<TimedPoint>, canvas: Canvas, paint: Paint)
}
