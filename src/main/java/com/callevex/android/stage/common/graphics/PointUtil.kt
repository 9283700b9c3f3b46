package com.callevex.android.stage.common.graphics

object PointUtil {

    /**
     * Whether (x, y) lies in the box from (minX, minY) to (maxX, maxY), edges included.
     */
    @JvmStatic
    fun isPointFInRect(minX: Float, minY: Float, maxX: Float, maxY: Float, x: Int, y: Int): Boolean {
        return x >= minX && x <= maxX && y >= minY && y <= maxY
    }
}
