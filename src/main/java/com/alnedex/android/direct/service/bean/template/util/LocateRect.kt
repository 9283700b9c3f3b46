package com.alnedex.android.direct.service.bean.template.util

/**
 * A rectangle as the server places it: top-left x, y and size w, h.
 */
class LocateRect {
    var x: Int = 0
    var y: Int = 0
    var w: Int = 0
    var h: Int = 0

    val left: Int
        get() = x

    val top: Int
        get() = y

    fun width(): Int = w

    fun height(): Int = h
}
