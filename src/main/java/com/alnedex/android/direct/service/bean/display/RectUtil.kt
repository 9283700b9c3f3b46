/*
 * Builds Rect values from four explicit edges, given as ints or floats, or from a corner plus a
 * size.
 */
package com.alnedex.android.direct.service.bean.display

class RectUtil {

    companion object {
        fun of(l: Int, t: Int, r: Int, b: Int): Rect {
            val rect = Rect()
            rect.left = l
            rect.top = t
            rect.right = r
            rect.bottom = b
            return rect
        }

        /**
         * Each float is cut toward zero by toInt, so 1.9 becomes 1 and -1.9 becomes -1.
         */
        fun of(l: Float, t: Float, r: Float, b: Float): Rect {
            val rect = Rect()
            rect.left = l.toInt()
            rect.top = t.toInt()
            rect.right = r.toInt()
            rect.bottom = b.toInt()
            return rect
        }

        /**
         * The far edges are computed by addition, so a top of 5 and a height of 10 give a bottom
         * of 15.
         */
        fun fromPositionAndRect(left: Int, top: Int, width: Int, height: Int): Rect {
            val rect = Rect()
            rect.left = left
            rect.top = top
            rect.right = left + width
            rect.bottom = top + height
            return rect
        }
    }

}
