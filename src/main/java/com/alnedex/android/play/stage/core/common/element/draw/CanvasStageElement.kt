/*
 * Element that keeps every point it receives and answers hit tests with the bounding box of those
 * points, shifted by its left and top.
 */
package com.alnedex.android.play.stage.core.common.element.draw

import com.alibaba.fastjson.annotation.JSONField
import com.alnedex.android.play.stage.core.common.element.StageElement
import com.callevex.android.stage.common.graphics.PointUtil
import com.callevex.android.stage.common.graphics.TimedPoint

/**
 * CanvasStageElement
 *
 */
open class CanvasStageElement : DrawStateElement() {

    /**
     * the point list
     */
    @field:JSONField(name = "point_list")
    val pointList: MutableList<TimedPoint> = ArrayList()

    override fun onNewPoint(timedPoint: TimedPoint) {
        super.onNewPoint(timedPoint)
        // Points are appended after the parent hook runs, in arrival order.
        pointList.add(timedPoint)
    }

    override fun performSelect(x: Int, y: Int): StageElement? {
        //根据点列取最大最小x，y，作为click范围
        //计算的时候，要加上自身的left，top
        var minX = Float.MAX_VALUE
        var minY = Float.MAX_VALUE
        // The maxima start at 0, so the box always reaches at least to the element's own left and
        // top.
        var maxX = 0f
        var maxY = 0f
        pointList.forEach {
            if (minX > it.point.x) {
                minX = it.point.x
            }
            if (maxX < it.point.x) {
                maxX = it.point.x
            }
            if (minY > it.point.y) {
                minY = it.point.y
            }
            if (maxY < it.point.y) {
                maxY = it.point.y
            }
        }
        minX += left
        maxX += left
        minY += top
        maxY += top

        // Example: points (2,5) and (8,1) with left 10 and top 20 give the box (12,21) to (18,25),
        // so x 15, y 22 selects this element.
        if (PointUtil.isPointFInRect(minX, minY, maxX, maxY, x, y)) {
            return this
        }
        return null
    }
}
