/*
 * Builds Rect values with integer edges, either from a corner plus a size or from four explicit
 * edges.
 */
package com.alnedex.android.direct.service.bean.display

class RectFUtil {

    companion object {
        /**
         * Turns the size into far edges, so left 10, top 20, width 100 and height 50 give right
         * 110 and bottom 70.
         */
        fun fromPositionAndRect(left: Int, top: Int, width: Int, height: Int): Rect {
            val rect = Rect()
            rect.left = left
            rect.top = top
            rect.right = left + width
            rect.bottom = top + height
            return rect
        }

        fun of(l: Int, t: Int, r: Int, b: Int): Rect {
            val rect = Rect()
            rect.left = l
            rect.top = t
            rect.right = r
            rect.bottom = b
            return rect
        }
    }

}
