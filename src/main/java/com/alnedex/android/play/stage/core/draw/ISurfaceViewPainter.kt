/*
 * Draw hooks that receive an Android Canvas and Paint, either at a relative time or realtime.
 */
package com.alnedex.android.play.stage.core.draw

import android.graphics.Canvas
import android.graphics.Paint

interface ISurfaceViewPainter {

    fun drawAtTime(canvas: Canvas, paint: Paint, relativeTime: Int)

    fun drawRealTime(canvas: Canvas, paint: Paint)

}
