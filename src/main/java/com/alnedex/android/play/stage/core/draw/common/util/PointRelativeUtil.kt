/*
 * Point arithmetic for a top-left-origin coordinate system: the midpoint of two points, a square
 * half-size from their spread, and offset translation.
 */
package com.alnedex.android.play.stage.core.draw.common.util

import com.callevex.android.stage.common.graphics.PointF
import kotlin.math.abs
import kotlin.math.max

class PointRelativeUtil {
    companion object {
        /**
         * 获取两个点的中间位置的X坐标
         * @param pointA 点A, 坐标以左上角为原点
         * @param pointB 点B, 坐标以左上角为原点
         */
        fun centerX(pointA: PointF, pointB: PointF): Float {
            return (pointA.x + pointB.x) / 2
        }

        /**
         * 获取两个点的中间位置的Y坐标
         */
        fun centerY(pointA: PointF, pointB: PointF): Float {
            return (pointA.y + pointB.y) / 2
        }

        /**
         * 截取正方形
         */
        fun radius(pointA: PointF, pointB: PointF): Float {
            // Largest axis distance, e.g. (0,0) and (4,2) give 4; PointMeasureUtil uses it as half
            // the side of a square around the midpoint.
            return max(
                abs(pointA.x - pointB.x),
                abs(pointA.y - pointB.y)
            )
        }

        /**
         * 转换坐标, 以左上角为原点
         */
        fun trans(origin: Float, offset: Float): Float {
            return origin + offset;
        }
    }
}
