/*
 * Records points into the caller's list, each timed in milliseconds from beginDown, and looks them
 * up again by time. Calls go beginRecord or clear, then beginDown, repeated addNewPoint, and end;
 * the list is the one passed in, so its owner sees every change.
 */
package com.alnedex.android.play.stage.core.common.element.support.path

import com.alnedex.android.play.stage.core.common.element.StageElement
import com.callevex.android.stage.common.graphics.PointF
import com.callevex.android.stage.common.graphics.TimedPoint
import com.callevex.android.stage.common.graphics.newTimedPoint

/**
 * 元素路径帮助类
 */
class StageElementPathHelper(
    val pointList: MutableList<TimedPoint>
) {


    /**
     * 首个点的时间
     */
    private var firstPointTime = 0L


    /**
     * 开始记录
     */
    fun beginRecord() {
        pointList.clear()
    }

    fun beginDown(left: Float, top: Float) {
        //先添加一个点并记录时间
        firstPointTime = System.currentTimeMillis()
        val firstPoint = newTimedPoint(0, left, top)
        pointList.add(firstPoint)
    }

    fun addNewPoint(x: Float, y: Float) {
        // Elapsed milliseconds since beginDown, narrowed to Int.
        val time = (System.currentTimeMillis() - firstPointTime).toInt()
        pointList.add(newTimedPoint(time, x, y))
    }

    fun end() {
        firstPointTime = 0L
    }

    fun clear() {
        pointList.clear()
    }

    fun getPointAtTime(relativeTime: Int): PointF {
        //返回时间不超过relativeTime的最后一个point
        var latestPoint = pointList.first()
        for (node in pointList) {
            // Example: with times 0, 40 and 90, a relativeTime of 60 returns the point at 40; a
            // relativeTime below 0 returns the first point.
            if (relativeTime < node.time) break
            latestPoint = node
        }
        return latestPoint.point
    }

    fun getLastPoint(): PointF? {
        if (pointList.isEmpty()) return null
        return pointList.last().point
    }

    fun getFirstPoint(): PointF? {
        if (pointList.isEmpty()) return null
        return pointList.first().point
    }

    fun getFirstTimedPoint(): TimedPoint? {
        return pointList.firstOrNull()
    }

    fun resetPositionIfNeed(element: StageElement) {
        if (pointList.isNotEmpty()) {
            // Moves the element to the end of the path; an empty list leaves the element where it
            // is.
            val lastPoint = pointList.last().point
            element.left = lastPoint.x
            element.top = lastPoint.y
        }
    }
}
