/*
 * Provides a shared origin point and deep copies of single points and point lists, so a copy can
 * be changed without touching its source.
 */
package com.callevex.android.stage.common.graphics

class PointFUtil {

    companion object {

        @JvmField
        val ZERO_POINT = PointF(0.0f, 0.0f)

        fun copy(p: PointF): PointF {
            return PointF(p.x, p.y)
        }

        fun copyList(pList: List<PointF>): List<PointF> {
            val vector: MutableList<PointF> = ArrayList<PointF>()
            for (p in pList) {
                vector.add(copy(p))
            }
            return vector
        }

    }

}
