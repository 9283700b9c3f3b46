/*
 * Hit tests points against rectangles, including a square built around the first two TimedPoints
 * of a list.
 */
package com.alnedex.android.play.stage.core.draw.common.util.measure

import com.alnedex.android.play.stage.core.draw.common.util.PointRelativeUtil
import com.callevex.android.stage.common.graphics.TimedPoint

import org.slf4j.LoggerFactory

class PointMeasureUtil {
    companion object {
        private val logger = LoggerFactory.getLogger(PointMeasureUtil::class.java)

        fun isInCircle(pointList: List<TimedPoint>, x: Int, y: Int): Boolean {
            // assert only fires with JVM assertions enabled; longer lists pass and use their first
            // two points.
            assert(pointList.size == 2)

            if (pointList.size < 2) {
                return false
            }

            val pointA = pointList.get(0)
            val pointB = pointList.get(1)

            val centerX = PointRelativeUtil.centerX(pointA.point, pointB.point)
            val centerY = PointRelativeUtil.centerY(pointA.point, pointB.point)
            val radius = PointRelativeUtil.radius(pointA.point, pointB.point)
            // Example: (0,0) and (4,2) give center (2,1), radius 4 and square -2..6 by -3..5;
            // toInt truncates toward zero.
            return isPointInRect(
                (centerX - radius).toInt(), (centerY - radius).toInt(),
                (centerX + radius).toInt(), (centerY + radius).toInt(), x, y
            )
        }

        /**
         * Left and top edges are inclusive, right and bottom exclusive; an empty or inverted
         * rectangle contains no point; isPointInRect uses the same rule.
         */
        fun isPointFInRect(left: Float, top: Float, right: Float, bottom: Float, x: Float, y: Float): Boolean {
            return left < right && top < bottom
                    && x >= left && x < right
                    && y >= top && y < bottom;
        }

        fun isPointInRect(left: Int, top: Int, right: Int, bottom: Int, x: Int, y: Int): Boolean {
            return left < right && top < bottom
                    && x >= left && x < right
                    && y >= top && y < bottom;
        }

    }
}
