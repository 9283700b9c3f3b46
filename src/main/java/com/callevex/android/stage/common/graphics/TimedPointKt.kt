/*
 * Builds a timed point from raw coordinates and copies one timed point into another in place. The
 * target's existing point object is kept, so other holders of it see the new values.
 */
@file:JvmName("TimedPointKt")

package com.callevex.android.stage.common.graphics

fun newTimedPoint(time:Int,
                  x:Float,
                  y:Float) : TimedPoint {
    return TimedPoint(time, PointF(x, y))
}

fun rewrite(from:TimedPoint, to:TimedPoint) {
    to.time = from.time
    to.point.x = from.point.x
    to.point.y = from.point.y
}
